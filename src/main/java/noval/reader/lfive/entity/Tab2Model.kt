/*
 * A note row stored through LitePal; its date, time and other time fields are all kept as strings.
 */
package noval.reader.lfive.entity

import org.litepal.LitePalSupport

class Tab2Model : LitePalSupport() {
    var id: Long = 0
    var img: String? = null
    var date: String? = null
    var time: String? = null
    var content: String? = null
    var title: String? = null
    var perfectTime: String? = null
    var longTime: String? = null
}
