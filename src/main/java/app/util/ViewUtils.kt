/*
 * Gathers static helpers for views, theme attributes, parcels, string building, tracing and
 * WorkManager storage in the companion of an abstract class. Subclasses implement queryList and
 * may override the no-op onReset and onFabBound hooks. The helpers share no state: each works only
 * from its arguments, the Context or the theme. resolveMotionEasing relies on isFunctionCall and
 * parseControlPoint to turn an easing string into an interpolator. applyAnimatedProperty uses
 * clampColorComponent to pack colors before it sets a View property by reflection. The last block
 * forwards to functions in app.util2, so callers can reach them through ViewUtils.
 */
package app.util

import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.os.Trace
import android.os.UserManager
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import app.util2.formatScore
import app.util2.hide
import app.util2.setEditTextEnabled
import app.util2.show
import com.ixmeza.fantasy.models.MatchDetailsModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.constraintlayout.motion.widget.Debug
import androidx.constraintlayout.widget.ConstraintAttribute
import androidx.core.graphics.PathParser
import androidx.work.Logger
import com.google.android.material.resources.MaterialAttributes
import com.google.common.util.concurrent.ListenableFuture
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.LinkedHashMap
import kotlin.math.pow

abstract class ViewUtils {
    open fun onReset(){}
    open fun onFabBound(fab: FloatingActionButton){}

    abstract fun queryList(search: String, list: List<Any>): List<Any>

    companion object {

        fun createInfo(w: String, h: String, q: String): g4.b_2 {
            val info = g4.b_2()
            info.a = 2
            info.f = HashMap()
            info.g = HashMap()
            info.h = HashMap()
            info.b = w
            info.c = h
            info.d = q
            return info
        }

        // Returns the resolved data only when the attribute resolves to a decimal integer. An
        // unresolved attribute, or one typed as hex, boolean or dimension, falls back to default.
        fun getThemeInt(context: Context, attr: Int, default: Int): Int {
            val type = MaterialAttributes.resolve(context, attr)
            return if (type != null && type.type == TypedValue.TYPE_INT_DEC) type.data else default
        }


        // Moves the WorkManager database and its -journal, -shm and -wal files from the database
        // directory into noBackupFilesDir. The suppression lets it call the internal Logger and
        // mapCapacity. It does nothing when the main database file is absent.
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        fun migrateWorkDatabase(context: Context) {

            val db: File = context.getDatabasePath("androidx.work.workdb")
            if (db.exists()) {

                Logger.get().debug(Logger.tagWithPrefix("WrkDbPathHelper"), "Migrating WorkDatabase to the no-backup directory")
                val oldDb: File = context.getDatabasePath("androidx.work.workdb")
                val newDb: File = File(context.noBackupFilesDir, "androidx.work.workdb")
                val capacity = kotlin.collections.mapCapacity(arrayOf("-journal", "-shm", "-wal").size)
                val workDbFile: MutableMap<File, File> = LinkedHashMap(if (capacity < 16) 16 else capacity)

                for (extra in arrayOf("-journal", "-shm", "-wal")) {
                    workDbFile.put(File(oldDb.path + extra), File(newDb.path + extra))
                }
                val mAppContext = if (workDbFile.isEmpty()) {
                    Collections.singletonMap(oldDb, newDb)
                } else {
                    // LinkedHashMap keeps insertion order, so the three side files are renamed
                    // first and the main database last.
                    LinkedHashMap(workDbFile).also {
                        it.put(oldDb, newDb)
                    }
                }
                for (entry in mAppContext.entries) {
                    val oldFile = entry.key
                    val newFile: File = entry.value
                    if (oldFile.exists()) {
                        if (newFile.exists()) {
                            Logger.get().warning(Logger.tagWithPrefix("WrkDbPathHelper"), "Over-writing contents of $newFile")
                        }
                        val message: String
                        // A failed rename is only logged. The loop goes on to the next file and
                        // nothing is thrown.
                        message = if (oldFile.renameTo(newFile)) {
                            "Migrated $oldFile" + "to $newFile"
                        } else {
                            "Renaming $oldFile to $newFile failed"
                        }
                        Logger.get().debug(Logger.tagWithPrefix("WrkDbPathHelper"), message)
                    }
                }
            }
        }


        // Reads the value of a future that must already be done, or check throws
        // IllegalStateException. get can still throw InterruptedException when the thread is
        // interrupted. The loop then retries until get succeeds and re-sets the thread's interrupt
        // flag, so callers still see it.
        fun getFutureResult(future: ListenableFuture<*>): Any? {
            check(future.isDone){String.format("Future was expected to be done: %s", future)};
            var interrupted = false;
            while (true) {
                try {
                    val result = future.get();
                    // Restore the interrupt flag swallowed while waiting
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    return result;
                } catch (e: InterruptedException) {
                    interrupted = true;
                } catch (e: Throwable) {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    throw e;
                }
            }
        }

        // Converts density-independent pixels to pixels with the display density, then truncates.
        // For example, 10 dp at density 2.625 gives 26.25, returned as 26.
        fun dpToPx(context: Context, dp: Int): Int {
            return TypedValue .applyDimension(
                TypedValue. COMPLEX_UNIT_DIP,
                dp.toFloat(),
                context.resources.displayMetrics
            ).toInt()
        }

        // Nulls slots from start inclusive to end exclusive. If start >= end, nothing changes;
        // indices outside the array throw.
        fun fillNull(array: Array<Any?>, start: Int, end: Int) {
            var i = start
            while (i < end) {
                array[i] = null
                i += +1
            }
        }

        // Reads an int presence flag first. Zero means null was written; anything else means the
        // creator reads the object that follows.
        fun readNullableParcelable(
            parcel: Parcel,
            creator: Parcelable.Creator<*>
        ): Any? {
            return if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
        }

        // True when the length elements from start equal the list, element by element, using
        // equals. A length different from the list size returns false at once, so an empty range
        // matches only an empty list.
        fun rangeEqualsList(array: Array<Any?>, start: Int, length: Int, list: List<*>): Boolean {
            if (length != list.size) return false
            var i = 0
            while (i < length) {
                if (array[start+ i] != list[i]) return false
                i += +1
            }
            return true
        }

        // Formats length elements from start as "[a, b, c]", and the capacity 3 * length + 2
        // allows a short text per element plus the brackets. An element that is the toString
        // collection itself prints as "(this Collection)" instead of recursing into its own
        // toString.
        fun arrayToString(array: Array<Any?>, start: Int, length: Int, toString: Collection<*>): String {
            val result = StringBuilder(3 * length + 2)
            result.append("[")
            for (i in 0 until length) {
                if (i > 0) result.append(", ")
                val element = array[start + i]
                if (element === toString) result.append("(this Collection)") else result.append(element)
            }
            result.append("]")
            return result.toString()
        }

        // With a transform, its result is cast to CharSequence, so the transform must return one
        // or null, or the cast throws. Without a transform, text and null are appended directly, a
        // Char as a character, and anything else through toString.
        fun appendValue(sb: StringBuilder, value: Any?, transform: ((Any?) -> Any?)?) {
            if (transform != null) sb.append(transform.invoke(value) as CharSequence?) else if (value == null || value is CharSequence) sb.append(value as CharSequence?) else if (value is Char) sb.append(value) else sb.append(value.toString())
        }

        // Wraps content in double quotes and percent-escapes embedded quotes, line feeds and
        // carriage returns. So a"b becomes "a%22b", and the result stays on one line.
        fun appendQuoted(sb: StringBuilder, content: String) {
            sb.append('"')
            var index = 0
            val length: Int = content.length

            while (index < length) {
                val char = content[index]
                when (char) {
                    '"' -> sb.append("%22")
                    '\n' -> sb.append("%0A")
                    '\r' -> sb.append("%0D")
                    else -> sb.append(char)
                }
                index++
            }
            sb.append('"')
        }

        // Android's Trace rejects section names longer than 127 characters, so longer names are
        // cut to their first 127.
        fun beginTraceSection(sectionName: String) {
            Trace.beginSection(
                if (sectionName.length > 127) sectionName.substring(
                    0,
                    127
                ) else sectionName
            )
        }

        // Turns a theme attribute into an interpolator. An unresolved attribute gives
        // defaultInterpolator, and a non-string value throws. A string of the form
        // cubic-bezier(...) or path(...) is parsed; any other string is loaded as an interpolator
        // resource by its resource id.
        fun resolveMotionEasing(
            context: Context,
            attrResId: Int,
            defaultInterpolator: Interpolator
        ): TimeInterpolator? {
            val easingValue = TypedValue()
            if (!context.theme.resolveAttribute(attrResId, easingValue, true)) {
                return defaultInterpolator
            }
            if (easingValue.type != TypedValue.TYPE_STRING) {
                throw IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.")
            }

            val stringValue = easingValue.string.toString()
            if (!isFunctionCall(stringValue, "cubic-bezier") && !isFunctionCall(stringValue, "path")) {
                // Neither a cubic-bezier nor a path: load it as an interpolator resource.
                return AnimationUtils.loadInterpolator(context, easingValue.resourceId)
            }
            return when {
                isFunctionCall(stringValue, "cubic-bezier") -> {

                    // The substring drops the name and both parentheses, so
                    // cubic-bezier(0.2,0,0,1) leaves 0.2,0,0,1, which splits into four points.
                    // Trailing empty pieces are dropped before the count check.
                    val controlPointsStringArray =
                        stringValue.substring("cubic-bezier".length + 1, stringValue.length - 1)
                            .split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (controlPointsStringArray.size != 4) {
                        throw IllegalArgumentException(
                            "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + controlPointsStringArray.size
                        )
                    }
                    val x1 = parseControlPoint(0, controlPointsStringArray)
                    val y1 = parseControlPoint(1, controlPointsStringArray)
                    val x2 = parseControlPoint(2, controlPointsStringArray)
                    val y2 = parseControlPoint(3, controlPointsStringArray)
                    PathInterpolator(x1, y1, x2, y2)
                }
                isFunctionCall(stringValue, "path") -> {
                    // The same slicing applies to path(...): the SVG path data between the
                    // parentheses becomes the interpolator's curve.
                    val path =
                        PathParser.createPathFromPathData(
                            stringValue.substring(
                                "path".length + 1,
                                stringValue.length - 1
                            )
                        )
                    PathInterpolator(path)
                }
                else -> {
                    throw IllegalArgumentException("Invalid motion easing type: $stringValue")
                }
            }
        }

        // path(M0,0 L1,1) matches the name path. A bare path, or path(x without the closing
        // parenthesis, does not.
        fun isFunctionCall(stringValue: String, name: String): Boolean {
            return stringValue.startsWith("${name}(") && stringValue.endsWith(")")
        }

        // Each point must parse as a float within [0, 1]. A non-number throws
        // NumberFormatException from toFloat, and an out-of-range value throws
        // IllegalArgumentException.
        fun parseControlPoint(index: Int, controlPointsStringArray: Array<String>): Float {
            val value: Float = controlPointsStringArray[index].toFloat()
            if (value < 0.0f || value > 1.0f) {
                throw IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: $value")
            }
            return value
        }

        // Clamps a value to the 0..255 range of one color channel: -5 gives 0 and 300 gives 255.
        fun clampColorComponent(value: Int): Int {
            return 255.coerceAtMost(value.coerceAtLeast(0))
        }

        // Sets a custom attribute by calling the view's public setter "set" + name through
        // reflection; for example, the name BackgroundColor calls setBackgroundColor. The
        // attribute type's ordinal picks the parameter type and how values are converted. Ordinals
        // without a branch do nothing.
        fun applyAnimatedProperty(
            animatedProperty: ConstraintAttribute,
            view: View,
            values: FloatArray
        ) {
            val viewClass: Class<out View> = view.javaClass
            val methodName = "set" + animatedProperty.name
            try {
                // Ordinals 1 and 6 pass values[0] as a float, 0 truncates it to an int, 5 turns it
                // into a boolean, and 2 and 3 build a color from four components.
                when (animatedProperty.type.ordinal) {
                    0 -> viewClass.getMethod(methodName, Integer.TYPE).invoke(view, values[0].toInt())
                    1 -> viewClass.getMethod(methodName, Float::class.javaPrimitiveType)
                        .invoke(view, values[0])
                    6 -> viewClass.getMethod(methodName, Float::class.javaPrimitiveType)
                        .invoke(view, values[0])
                    // The RGB channels in values[0..2] are gamma-encoded with exponent 1/2.2
                    // before scaling to 0..255, while alpha in values[3] is scaled linearly. For
                    // example, a red of 0.5 gives 0.5^(1/2.2) ≈ 0.7297, times 255 ≈ 186. The
                    // channels are packed as alpha << 24, red << 16, green << 8 and blue.
                    2 -> {
                        // Gamma-encoded RGB with alpha from the fourth component
                        val value = (clampColorComponent(
                            (values[0].toDouble().pow(1 / 2.2).toFloat() * 255f).toInt()
                        ) shl 16
                                or (clampColorComponent((values[3] * 255).toInt()) shl 24)
                                or (clampColorComponent(
                            (values[1].toDouble().pow(1 / 2.2).toFloat() * 255f).toInt()
                        ) shl 8
                                ) or clampColorComponent((values[2].toDouble().pow(1 / 2.2).toFloat() * 255f)
                            .toInt()))
                        viewClass.getMethod(methodName, Int::class.java).invoke(view, value)
                    }
                    // Any value above 0.5 counts as true, so 0.5 itself gives false.
                    5 -> {
                        val value = values[0] > 0.5f
                        viewClass.getMethod(methodName, Boolean::class.java).invoke(view, value)
                    }
                    3 -> {
                        val value = (clampColorComponent(
                            (values[0].toDouble().pow(1 / 2.2).toFloat() * 255f).toInt()
                        ) shl 16
                                or (clampColorComponent((values[3] * 255).toInt()) shl 24)
                                or (clampColorComponent(
                            (values[1].toDouble().pow(1 / 2.2).toFloat() * 255f).toInt()
                        ) shl 8
                                ) or clampColorComponent((values[2].toDouble().pow(1 / 2.2).toFloat() * 255f)
                            .toInt()))
                        // The same packed color is wrapped in a ColorDrawable because this setter
                        // takes a Drawable.
                        viewClass.getMethod(methodName, Drawable::class.java)
                            .invoke(view, ColorDrawable().apply {
                                color = value
                            })
                    }
                    // This RuntimeException is not one of the caught reflection exceptions, so it
                    // reaches the caller.
                    4 -> throw RuntimeException("unable to interpolate strings " + animatedProperty.name)
                }
            } catch (e: NoSuchMethodException) {
                // Reflection failures are logged with the view's name and not rethrown.
                Log.e(
                    "CustomSupport",
                    "No method $methodName on View \"${Debug.getName(view)}\"", e
                )
            } catch (e: IllegalAccessException) {
                Log.e(
                    "CustomSupport",
                    "Cannot access method $methodName on View \"${Debug.getName(view)}\"", e
                )
            } catch (e: InvocationTargetException) {
                Log.e(
                    "CustomSupport",
                    "Cannot invoke method $methodName on View \"${Debug.getName(view)}\"", e
                )
            }
        }

        // Zero is InputType.TYPE_NULL, so any other value counts as having an input type.
        fun hasInputType(editText: EditText): Boolean {
            return editText.inputType != 0
        }


        // Asks UserManager whether the current user's credential-encrypted storage is unlocked,
        // which it is after the first unlock since boot.
        fun isUserUnlocked2(context: Context): Boolean {
            return context.getSystemService(UserManager::class.java).isUserUnlocked

        }

        // Trims surrounding whitespace and wraps the text as a request body with the
        // multipart/form-data media type, so " 42 " is sent as 42.
        fun parseContent(content: String): RequestBody {
            return    content.trim().toString().toRequestBody(MultipartBody.FORM)
        }

        // The screens' view and amount helpers, kept as functions in app/util2/ViewUtils.kt.
        fun show(view: View) = view.show()
        fun hide(view: View) = view.hide()
        fun showView(view: View) = view.show()
        fun hideView(view: View) = view.hide()
        // formatAmount, formatCurrency and formatTdsText all call the same app.util2.formatAmount,
        // so they give identical output for identical arguments.
        fun formatAmount(context: Context?, amount: String?, isAbbreviation: Boolean) =
            app.util2.formatAmount(context, amount, isAbbreviation)
        fun formatCurrency(context: Context?, amount: String?, isAbbreviation: Boolean) =
            app.util2.formatAmount(context, amount, isAbbreviation)
        fun formatTdsText(context: Context?, amount: String?, isAbbreviation: Boolean) =
            app.util2.formatAmount(context, amount, isAbbreviation)
        fun getStatusText(context: Context, status: String?) = app.util2.getStatusText(context, status)
        fun getStatusColor(context: Context, status: String?) = app.util2.getStatusColor(context, status)
        fun setEditable(text: AppCompatEditText, isEnabled: Boolean) = setEditTextEnabled(text, isEnabled)
        fun teamName(team: MatchDetailsModel.JsonData.Team) = formatScore(team)
        fun toFormValue(content: String) = parseContent(content)
        // requestLayout only schedules a new measure and layout pass; nothing is laid out during
        // this call.
        fun updateLayout(view: View) = view.requestLayout()


    }

}
