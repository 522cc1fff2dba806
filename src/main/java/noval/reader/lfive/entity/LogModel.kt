/*
 * A novel row stored through LitePal, with title, content, cover path and date; it is also
 * Serializable.
 */
package noval.reader.lfive.entity

import java.io.Serializable
import java.util.Date
import org.litepal.LitePalSupport

class LogModel : LitePalSupport(), Serializable {
    var id: Long = 0
    var title: String? = null
    var content: String? = null
    var img: String? = null
    var date: Date? = null
}
