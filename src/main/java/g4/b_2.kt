/*
 * A plain holder whose mutable fields all start at zero or null, so a caller may set any subset of
 * them.
 */
package g4

/**
 * The record that ViewUtils.createInfo fills: a kind code, three texts and three maps.
 */
class b_2 {
    var a: Int = 0
    var b: String? = null
    var c: String? = null
    var d: String? = null
    var f: HashMap<Any?, Any?>? = null
    var g: HashMap<Any?, Any?>? = null
    var h: HashMap<Any?, Any?>? = null
}
