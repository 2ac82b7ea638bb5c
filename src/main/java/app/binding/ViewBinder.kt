/*
 * Holds five untyped slots (primary, secondary, tertiary, quaternary, extra) whose meaning depends
 * on which constructor or factory built the instance and on kind. The roles are: view bindings for
 * two layouts, a reveal effect drawn over a surface, a lazily resolved and cached model, a
 * transport event sender, and a merger of paged load states. Each method casts the slots to the
 * types its role expects and never checks kind, so calling it on an instance built for another
 * role fails with a ClassCastException or NullPointerException. Slots are plain mutable fields, so
 * setters such as setTarget and updateState change what later calls like draw2 and toSnapshot
 * read.
 */
package app.binding

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.b1_2
import androidx.lifecycle.d1_2
import androidx.lifecycle.z0
import app.common.LazyValue
import app.component.ActivityComponent
import app.di.LayoutRes
import app.di.ViewIds
import app.events.EventPriority
import app.events.PayloadEncoding
import app.events.TransportEvent
import app.flow.BreakdownState
import app.flow.ErrorState
import app.flow.IdleState
import app.flow.LoadDirection
import app.flow.LoadResult
import app.flow.LoadingState
import app.flow.PageState
import app.functions.Producer
import app.log.Logger2
import app.model.DepositTransactionBinding
import app.observers.FlexibleCallback
import app.reflect.ModelClass
import app.reveal.RevealSpot
import app.reveal.RevealSurface
import app.scheduling.EventScheduler
import app.binding2.BottomSheetImageSourceBinding
import app.support.PairHolder
import app.tasks.ScheduledTask
import app.transport.EncodedData
import app.transport.TransportHub
import app.transport.TransportTarget
import androidx.viewbinding.ViewBinding
import app.util.ActivityUtils
import dialogs.DialogHelper
import app.viewmodel.ViewModelExtras
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.ixmeza.fantasy.views.MyCustomButton
import com.ixmeza.fantasy.views.MyCustomTextView

/**
 * Multi-role holder that is both a LazyValue and a ViewBinding; the slot types for each role are
 * fixed by the matching constructor or factory below.
 */
class ViewBinder(
    primary: Any?,
    secondary: Any?,
    tertiary: Any?,
    quaternary: Any?,
    extra: Any?,
    // Selects which role this instance plays, e.g. the root view type in getRoot()
    val kind: Int
) : LazyValue<Any?>, ViewBinding {

    /**
     * The five slots are vars because the reveal setters, the lazy getter and updateState
     * overwrite them after construction.
     */
    var primary: Any? = primary
    var secondary: Any? = secondary
    var tertiary: Any? = tertiary
    var quaternary: Any? = quaternary
    var extra: Any? = extra

    // Kind 11 leaves every slot empty; any other kind starts from idle load states
    constructor(kind: Int) : this(null, null, null, null, null, kind) {
        when (kind) {
            11 -> Unit
            else -> {
                val initial = IdleState.INITIAL
                primary = initial
                secondary = initial
                tertiary = initial
                // updateState casts quaternary to a non-null PageState when its flag is false, so
                // this starting value must be present for that path.
                quaternary = PageState.INITIAL
            }
        }
    }

    /**
     * Builds the kind 5 role with a PairHolder, two empty maps and a font suffix; quaternary gets
     * the callback's AssetManager only when the callback is a View.
     */
    constructor(callback: Drawable.Callback) : this(
        PairHolder(8),
        HashMap<Any?, Any?>(),
        HashMap<Any?, Any?>(),
        null,
        ".ttf",
        5
    ) {
        // A callback that is not a View has no context to reach assets, so the slot is nulled and
        // a warning is logged instead of failing.
        if (callback !is View) {
            Logger2.warn("LottieDrawable must be inside of a view for images to work.")
            quaternary = null
        } else {
            quaternary = callback.context.assets
        }
    }

    /**
     * Builds the kind 4 sender used by sendEvent: primary is the target, secondary the fixed
     * transport name, tertiary the encoding, quaternary the callback and extra the hub.
     */
    constructor(time: TransportTarget, eventName: PayloadEncoding, data: FlexibleCallback, position: TransportHub) : this(
        time,
        "FCM_CLIENT_EVENT_LOGGING",
        eventName,
        data,
        position,
        4
    )

    /**
     * Builds the kind 2 lazy role; value later resolves primary and invokes the three producers
     * held in secondary, tertiary and quaternary.
     */
    constructor(frontFile: kotlin.jvm.internal.d_2, backFile: Producer, openChatFlow: Producer, callSupport: Producer) : this(
        frontFile,
        backFile,
        openChatFlow,
        callSupport,
        null,
        2
    )

    /**
     * Builds the kind 1 reveal role, storing the same object twice: as the RevealSurface in
     * primary and as the View in secondary that gets invalidated and measured.
     */
    constructor(workManager: RevealSurface) : this(
        workManager,
        workManager as View,
        null,
        null,
        null,
        1
    ) {
        (secondary as View).setWillNotDraw(false)
        Path()
        Paint(1 or 2 or 4)
        // The overlay paint lives in tertiary; colour 0 has zero alpha, so draw2 skips the overlay
        // rectangle until setPaintColor gives it a visible colour.
        val paint = Paint(1)
        this.tertiary = paint
        paint.color = 0
    }

    companion object {

        /**
         * Looks up the four required children of rootView and throws a NullPointerException naming
         * the missing resource; imgNodata is looked up only to confirm it exists.
         */
        @JvmStatic
        fun bind(rootView: View): ViewBinder {
            val id1 = ViewIds.btnRetry
            val btnRetry = DialogHelper.findChildView(id1, rootView) as MyCustomButton?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id1))
            val id2 = ViewIds.imgNodata
            val imgNodata =
                DialogHelper.findChildView(id2, rootView) as ImageView? ?: throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id2))
            // The root must be a RelativeLayout, and it fills both primary and tertiary; kind 9
            // makes getRoot return it as a RelativeLayout.
            val relativeLayout = rootView as RelativeLayout
            val id3 = ViewIds.txtMsg
            val txtMsg = DialogHelper.findChildView(id3, rootView) as MyCustomTextView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id3))
            val id4 = ViewIds.txtTitle
            val txtTitle = DialogHelper.findChildView(id4, rootView) as MyCustomTextView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id4))
            return ViewBinder(
                relativeLayout,
                btnRetry,
                relativeLayout,
                txtMsg,
                txtTitle,
                9
            )
        }

        /**
         * Inflates the support dialog layout and checks that all ten required children exist, but
         * keeps only imgClose, layCallSupport and layWhatsapp plus the root, as kind 6.
         */
        @JvmStatic
        fun inflateDialogSupport(frontFile: LayoutInflater): ViewBinder {
            // With a null parent and attachToRoot false, the inflated root is returned detached;
            // the caller must attach it.
            val layoutInflater = frontFile.inflate(LayoutRes.dialog_support, null, false)
            val id1 = ViewIds.imgClose
            val imgClose = DialogHelper.findChildView(id1, layoutInflater) as AppCompatImageView?
                ?: throw NullPointerException("Missing required view with ID: " + layoutInflater.getResources().getResourceName(id1))
            val id2 = ViewIds.imgDivider1
            val imgDivider1 = DialogHelper.findChildView(id2, layoutInflater) as AppCompatImageView?
                ?: throw NullPointerException("Missing required view with ID: " + layoutInflater.getResources().getResourceName(id2))
            val id3 = ViewIds.imgIcon
            val imgIcon = DialogHelper.findChildView(id3, layoutInflater) as AppCompatImageView?
                ?: throw NullPointerException("Missing required view with ID: " + layoutInflater.getResources().getResourceName(id3))
            val id4 = ViewIds.imgIconWinning
            val imgIconWinning = DialogHelper.findChildView(id4, layoutInflater) as AppCompatImageView?
                ?: throw NullPointerException("Missing required view with ID: " + layoutInflater.getResources().getResourceName(id4))
            val id5 = ViewIds.layCallSupport
            val layCallSupport = DialogHelper.findChildView(id5, layoutInflater) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + layoutInflater.getResources().getResourceName(id5))
            val id6 = ViewIds.layDetailsParent
            val layDetailsParent = DialogHelper.findChildView(id6, layoutInflater) as NestedScrollView?
                ?: throw NullPointerException("Missing required view with ID: " + layoutInflater.getResources().getResourceName(id6))
            val id7 = ViewIds.layWhatsapp
            val layWhatsapp = DialogHelper.findChildView(id7, layoutInflater) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + layoutInflater.getResources().getResourceName(id7))
            val id8 = ViewIds.lblDeposit
            val lblDeposit = DialogHelper.findChildView(id8, layoutInflater) as MyCustomTextView?
                ?: throw NullPointerException("Missing required view with ID: " + layoutInflater.getResources().getResourceName(id8))
            val id9 = ViewIds.lblDeposit2
            val lblDeposit2 = DialogHelper.findChildView(id9, layoutInflater) as MyCustomTextView?
                ?: throw NullPointerException("Missing required view with ID: " + layoutInflater.getResources().getResourceName(id9))
            val id10 = ViewIds.lblWinning
            val lblWinning = DialogHelper.findChildView(id10, layoutInflater) as MyCustomTextView?
                ?: throw NullPointerException("Missing required view with ID: " + layoutInflater.getResources().getResourceName(id10))
            val relativeLayout = layoutInflater as RelativeLayout
            return ViewBinder(
                relativeLayout,
                imgClose,
                layCallSupport,
                layWhatsapp,
                relativeLayout,
                6
            )
        }

        /**
         * Picks the combined load result for one direction from the held value (current), the base
         * refresh (state), the base value for this direction (lazyManager) and the other page
         * state's value (source).
         */
        @JvmStatic
        fun mergeState(
            current: LoadResult?,
            state: LoadResult?,
            lazyManager: LoadResult?,
            source: LoadResult?
        ): LoadResult? {
            // With no second page state, the base value is used unchanged.
            if (source == null){
                return lazyManager
            }

            // A held non-loading value is always replaced by source. A held LoadingState is
            // replaced only when source is an ErrorState, or when state and source are both
            // IdleState. Example: current Loading, state Idle, source Idle gives source; current
            // Loading, source Loading keeps current.
            return if (current !is LoadingState || state is IdleState && source is IdleState || source is ErrorState) {
                source
            } else current
        }
    }

    /**
     * Draws the base surface, then the overlay rectangle across the whole view when the paint
     * alpha is non-zero, then the content drawable centred on the reveal spot.
     */
    fun draw2(canvas: Canvas) {
        val reveal = quaternary as RevealSpot?
        val revealing = reveal != null && reveal.radius != Float.MAX_VALUE
        if (revealing) {
            (primary as RevealSurface).drawBase(canvas)
            if (Color.alpha((tertiary as Paint).color) != 0) {
                canvas.drawRect(
                    0.0f,
                    0.0f,
                    (secondary as View).width.toFloat(),
                    (secondary as View).height.toFloat(),
                    tertiary as Paint
                )
            }
        } else {
            (primary as RevealSurface).drawBase(canvas)
            if (Color.alpha((tertiary as Paint).color) != 0) {
                canvas.drawRect(
                    0.0f,
                    0.0f,
                    (secondary as View).width.toFloat(),
                    (secondary as View).height.toFloat(),
                    tertiary as Paint
                )
            }
        }
        // The drawable is drawn only when both content and a spot are set; the canvas is
        // translated back afterwards, so later drawing on the same canvas is not offset.
        val drawable = extra as Drawable?
        if (drawable != null && quaternary as RevealSpot? != null) {
            val getBounds: Rect = drawable.bounds
            // The offset centres the drawable bounds on the spot: with bounds 40×20 and centre
            // (100, 50), dx is 100 − 20 = 80 and dy is 50 − 10 = 40; an odd width of 41 gives a
            // half-width of 20.5.
            val dx =
                (quaternary as RevealSpot).centerX - (getBounds.width().toFloat().toInt() / 2.toFloat())
            val dy =
                (quaternary as RevealSpot).centerY - (getBounds.height().toFloat().toInt() / 2.toFloat())
            canvas.translate(dx, dy)
            (extra as Drawable).draw(canvas)
            canvas.translate(-dx, -dy)
        }
    }

    /**
     * Kinds 6 and 9 expect a RelativeLayout root, kinds 7 and 8 a ConstraintLayout, and every
     * other kind a FrameLayout, all read from primary.
     */
    override fun getRoot(): View {
        return when (kind) {
            6 -> primary as RelativeLayout
            7 -> primary as ConstraintLayout
            8 -> primary as ConstraintLayout
            9 -> primary as RelativeLayout
            else -> {
                primary as FrameLayout
            }
        }
    }

    /**
     * Resolves the model only on first access: it invokes the three producers, builds an
     * ActivityComponent from their results and resolves primary as the ModelClass.
     */
    override val value: Any?
        get() {
            var viewModel: z0? = extra as z0?
            if (viewModel == null) {
                val viewModelStoreOwner = (secondary as Producer).invoke() as d1_2
                val viewModelStore = (tertiary as Producer).invoke() as b1_2
                val viewModelProvider = (quaternary as Producer).invoke() as ViewModelExtras
                viewModel =
                    ActivityComponent(viewModelStoreOwner, viewModelStore, viewModelProvider)
                        .resolve(primary as ModelClass)
                // Caching the result in extra makes later reads return the same instance without
                // invoking the producers again.
                extra = viewModel
            }
            return viewModel
        }

    /**
     * Returns a separate RevealSpot, or null when no spot is set, so changing the result does not
     * alter the held spot.
     */
    fun copyPosition(): RevealSpot? {
        val current: RevealSpot = quaternary as RevealSpot? ?: return null
        val copy = RevealSpot(current)
        // Float.MAX_VALUE marks a spot that already covers the view; the copy replaces it with the
        // real farthest-corner distance so callers get a finite radius.
        if (copy.radius == Float.MAX_VALUE) {
            val view = secondary as View
            copy.radius = ActivityUtils.farthestCornerDistance(copy.centerX, copy.centerY,
                view.getWidth().toFloat(), view.getHeight().toFloat())
        }
        return copy
    }

    /**
     * True only when the base surface reports itself opaque and there is either no spot or a spot
     * marked as fully covering.
     */
    fun isSettled(): Boolean {
        val c = quaternary as RevealSpot?
        return (primary as RevealSurface).isBaseOpaque() && (c == null || c.radius == Float.MAX_VALUE)
    }

    /**
     * Checks the four required slots in order, throwing a NullPointerException with a matching
     * message for the first one that is null, then builds and schedules one event.
     */
    fun sendEvent(priorityMapping: TransportEvent) {

        val backoffDelay = FlexibleCallback(
            19
        )

        val destination =
            (primary as TransportTarget?) ?: throw NullPointerException("Null transportContext")

        val transformer =
            (secondary as String?) ?: throw NullPointerException("Null transportName")

        if (quaternary as FlexibleCallback? == null) throw NullPointerException("Null transformer")

        val encoding =
            (tertiary as PayloadEncoding?) ?: throw NullPointerException("Null encoding")

        val runtime: TransportHub = extra as TransportHub

        val priority = EventPriority.DEFAULT

        // The new transport context copies the target's backend name and extras but always uses
        // the DEFAULT priority.
        val builder: BottomSheetImageSourceBinding = TransportTarget.builder()

        builder.setBackendName(destination.backendName)
        builder.priority = priority

        builder.extras = destination.extras
        val transportContext = builder.build()

        // Both timestamps come from the hub's clocks at call time; the payload is the serialized
        // extension wrapped with the encoding from tertiary.
        val eventBuilder = DepositTransactionBinding(0).apply {
            this.metadata = HashMap()
            this.eventMillis = runtime.eventClock.currentTime()
            this.uptimeMillis = runtime.uptimeClock.currentTime()
            this.transportName = transformer
            this.encodedPayload = EncodedData(
                encoding,
                (priorityMapping.payload as MessagingClientEventExtension).toByteArray()
            )
            this.code = null
        }

        val consume = eventBuilder.build()

        val scheduler = runtime.scheduler as EventScheduler
        // Sending happens on the scheduler's executor, so this method returns before the task
        // runs.
        scheduler.executor.execute(
            ScheduledTask(scheduler,
                transportContext,
                backoffDelay,
                consume, 1
            )
        )
    }

    /**
     * Replaces the drawable that draw2 centres on the spot and invalidates the view so the next
     * frame shows it.
     */
    fun setContent(content: Drawable?) {
        this.extra = content

        (secondary as View).invalidate()
    }

    /**
     * Changes the overlay colour and invalidates the view; a colour with zero alpha turns the
     * overlay off in draw2.
     */
    fun setPaintColor(color: Int) {
        (this.tertiary as Paint).color = color
        (this@ViewBinder.secondary as View).invalidate()
    }

    /**
     * Keeps a RevealSpot separate from the caller's object: it clears the slot on null, creates
     * one on first use, and otherwise copies the three fields into the existing spot.
     */
    fun setTarget(target: RevealSpot?) {
        val view = secondary as View
        if (target == null) {
            this.quaternary = null
        } else if (this.quaternary == null) {
            this.quaternary = RevealSpot(target)
        } else {
            val current = this.quaternary as RevealSpot
            current.centerX = target.centerX
            current.centerY = target.centerY
            current.radius = target.radius
        }
        // A radius within 1e-4 of the farthest-corner distance, or beyond it, counts as fully
        // covering and is stored as Float.MAX_VALUE, the marker that draw2, copyPosition and
        // isSettled check.
        if (target != null && (target.radius + 1.0E-4f >= ActivityUtils.farthestCornerDistance(
                target.centerX,
                target.centerY,
                view.getWidth().toFloat(),
                view.getHeight().toFloat()
            ))
        ) {
            (this.quaternary as RevealSpot).radius = Float.MAX_VALUE
        }
        // Every call invalidates the view, including clearing the spot, so the change is drawn.
        view.invalidate()
    }

    /**
     * Packs the three combined results and the two page states into a BreakdownState; it reads the
     * slots as they are, without recomputing anything.
     */
    fun toSnapshot(): BreakdownState =
       BreakdownState(
            primary as LoadResult?,
            secondary as LoadResult?,
            tertiary as LoadResult?,
            this.quaternary as PageState?,
            extra as PageState?
        )

    /**
     * Writes state for type into one of the two page states, then recomputes the three combined
     * results in primary, secondary and tertiary from both of them.
     */
    fun updateState(type: LoadDirection,isAppend: Boolean, state: LoadResult) {

        // The true branch writes extra and starts it from PageState.INITIAL when it is still null;
        // the false branch writes quaternary, which must already hold a PageState.
        if (isAppend) {
            val currentState = extra as PageState?
            extra = (currentState ?: PageState.INITIAL).withState(type,state)
            val newState = extra as PageState

            newState == currentState

        } else {
            val currentState =  quaternary as PageState
            quaternary = currentState.withState(type,state)
            val newState = quaternary as PageState

            newState == currentState
        }

        // For all three directions the base refresh is passed as state, so a held LoadingState is
        // replaced by an idle value only when the base refresh is also idle.
        primary = mergeState(
            current = primary as LoadResult?,
            state =  (quaternary as PageState).refresh,
            lazyManager = (quaternary as PageState).refresh,
            source = if (extra != null) (extra as PageState).refresh else null
        )

        // The prepend value uses the base prepend as its fallback and the other page state's
        // prepend as its source.
        secondary = mergeState(
            current =  secondary as LoadResult?,
            state =  (quaternary as PageState).refresh,
            lazyManager = (quaternary as PageState).prepend,
            source = if (extra != null) (extra as PageState).prepend else null
        )

        // The append value follows the same rule, reading the append entries of both page states.
        tertiary = mergeState(
            current = tertiary as LoadResult?,
            state =  (quaternary as PageState).refresh,
            lazyManager = (quaternary as PageState).append,
            source = if (extra != null) (extra as PageState).append else null
        )
    }
}
