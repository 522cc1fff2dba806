/*
 * Maps the build's channel string resource to a fixed integer id, looked up through the
 * application context on each call.
 */
package noval.reader.lfive.entity

import kotlin.jvm.JvmStatic
import noval.reader.lfive.App
import noval.reader.lfive.R

object ChannelIdConfig {

    private val values: HashMap<String, Int> = hashMapOf(
        Pair("huawei", 8),
        Pair("vivo", 9),
        Pair("xiaomi", 11),
        Pair("oppo", 12),
        Pair("tecent", 13),
        Pair("wandoujia", 14),
        Pair("three", 15),
        Pair("baidu", 16),
        Pair("honor", 21),
        Pair("meizu", 17)
    )

    @JvmStatic
    fun getValue(): Int? {
        // Returns null when the channel string matches none of the keys.
        return values[App.getContext().getString(R.string.channel)]
    }
}
