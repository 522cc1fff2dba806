/*
 * Server reply for a policy request: a code and, inside obj, the page URL.
 */
package noval.reader.lfive.entity

class PolicyInfoModel(val code: Int, val obj: Obj?) {
    class Obj(val pageUrl: String?)
}
