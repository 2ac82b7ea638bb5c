/*
 * Adapts one wrapped target to many callback interfaces at once. A constructor fixes target and a
 * kind number, and each method casts target to the one type it expects, so a method called on a
 * wrapper built for another target type throws ClassCastException. Only onProfileLoaded and g
 * branch on kind; the caller picks every other behaviour by the interface it calls. The
 * RecyclerView methods first walk the attached children, then the cached holders in rv.k.c, and
 * shift or flag each ViewHolder whose position is in range. The popup methods n and a share the
 * handler o and use menu as the message token.
 */
package app.media

import android.content.ClipData
import android.graphics.Typeface
import android.media.browse.MediaBrowser
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import android.service.media.MediaBrowserService
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.EditText
import androidx.appcompat.widget.b1_2
import androidx.appcompat.widget.g3_2
import androidx.appcompat.widget.w1_2
import androidx.drawerlayout.widget.DrawerLayout
import androidx.media3.ui.e0_2
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.navigation.NavigationBarView
import com.ixmeza.fantasy.ui.accountVerification.VerifyAccountActivity
import com.ixmeza.fantasy.ui.main.me.MeFragment
import com.ixmeza.fantasy.ui.profile.ProfileDetailsActivity
import app.di.StringRes
import app.di.ViewIds
import app.home.HomeFragment
import app.matches.ui.MatchesFragment
import app.more.MoreFragment
import app.network.CommonParams
import listeners.MainTokenListener
import t0.y_2
import ui.imagecrop.ImageCallback
import java.util.ArrayList
import java.util.Collections
import java.util.Objects

// Shared adapter whose behaviour is chosen by [kind]; [target] is the wrapped object.
class DelegatingWrapper(
    var target: Any?,
    val kind: Int,
) : ImageCallback, androidx.appcompat.widget.p_2, u0.o_2, t0.u_2, g6.h_2, b1_2, g3_2, o6.a_2,
    n.k_2, w1_2, t0.e_2 {

    /**
     * Each secondary constructor pins the kind that matches its target type. Here a CommonParams
     * target always gets kind 27.
     */
    constructor(apiHelper: CommonParams) : this(apiHelper, 27)

    /**
     * The target is the group's overlay, not the group itself.
     */
    constructor(group: ViewGroup) : this(group.overlay, 15)

    /**
     * Kind 22 gets a null target. Every other kind gets a new asynchronous Handler on the main
     * looper.
     */
    constructor(kind: Int) : this(
        if (kind != 22) Handler.createAsync(Looper.getMainLooper()) else null,
        kind,
    )

    /**
     * On SDK 30 and above the target is a y_2 whose l field is set to the view; older releases use
     * h4.c_2. Both use kind 26.
     */
    constructor(view: View) : this(
        if (Build.VERSION.SDK_INT >= 30) y_2(view, 26).apply { this.l = view } else h4.c_2(view, 26),
        26,
    )

    /**
     * Builds a y_2 with no view and stores the controller in its m field.
     */
    constructor(controller: WindowInsetsController) : this(
        y_2(null, 26).apply { this.m = controller },
        26,
    )

    constructor(editText: EditText) : this(
        l4.d_2(
            editText.also { s0.f_2.d(it, "editText cannot be null") }
        ),
        8,
    )

    constructor(data: ClipData, flags: Int) : this(e0_2.j(data, flags), 25)

    /**
     * removeCallbacksAndMessages with a non-null token removes only the entries posted with that
     * token. This cancels the delayed action that n posted for this same menu.
     */
    override fun a(menu: n.m_2?, item: n.o_2?) {
        (target as n.g_2).o.removeCallbacksAndMessages(menu)
    }

    /**
     * op.a selects which method of rv.v gets op.b and op.d. Any value other than 1, 2, 4 or 8 does
     * nothing.
     */
    fun dispatchUpdate(op: j2.a_2) {
        val cmd = op.a
        val rv = target as RecyclerView
        when (cmd) {
            1 -> rv.v.Y(op.b, op.d)
            2 -> rv.v.b0(op.b, op.d)
            4 -> rv.v.c0(op.b, op.d)
            8 -> rv.v.a0(op.b, op.d)
        }
    }

    override fun build(): t0.h_2 = t0.h_2(z3.c_2((target as ContentInfo.Builder).build()))

    override fun c(view: View): Boolean {
        val drawerLayout = target as DrawerLayout
        if (!DrawerLayout.j(view)) return false
        if (drawerLayout.g(view) == 2) return false
        drawerLayout.b(view, true)
        return true
    }

    override fun d(): Int =
        (target as ExtendedFloatingActionButton).J

    override fun getHeight(): Int =
        (target as ExtendedFloatingActionButton).measuredHeight

    override fun getWidth(): Int {
        val fab = target as ExtendedFloatingActionButton
        return fab.measuredWidth - (fab.getCollapsedPadding() * 2) + fab.I + fab.J
    }

    override fun h(): Int =
        (target as ExtendedFloatingActionButton).I

    /**
     * Intentionally empty: this interface member needs no work for this target.
     */
    override fun k(menu: n.m_2?) = Unit

    /**
     * All pending work on o is cleared first, even when menu is not found and nothing new is
     * posted.
     */
    override fun n(menu: n.m_2?, item: n.o_2?) {
        val popup = target as n.g_2
        popup.o.removeCallbacksAndMessages(null)
        val itemCount = popup.q.size
        var itemIndex = -1
        var i = 0
        while (true) {
            if (i >= itemCount) break
            // The match uses reference identity on each entry's b field, so an equal but separate
            // menu object is not matched.
            if (menu === (popup.q[i] as n.f_2).b) {
                itemIndex = i
                break
            }
            i++
        }
        if (itemIndex == -1) return
        val nextIndex = itemIndex + 1
        // When menu is the last entry, the posted action gets a null next item. For example, with
        // three entries and menu at index 2, nextIndex is 3 and nextItem is null.
        val nextItem = if (nextIndex < popup.q.size) popup.q[nextIndex] as n.f_2 else null
        val action = n.e_2(this, nextItem, item, menu, 0)
        // The action runs 200 ms after now on the uptime clock. It is posted with menu as its
        // token, so a later a() call for the same menu removes it.
        popup.o.postAtTime(action, menu, SystemClock.uptimeMillis() + 200)
    }

    /**
     * Looks only at attached children and skips holders for which j() is true. It returns the
     * first holder at the position whose view fails rv.n.A, and otherwise null.
     */
    fun findViewHolderForPosition(position: Int): androidx.recyclerview.widget.o_2? {
        val rv = target as RecyclerView
        val childCount = rv.n.v()
        var vhAlreadyExists : androidx.recyclerview.widget.o_2? = null
        for (i in 0 until childCount) {
            val child = rv.n.u(i)
            val holder = RecyclerView.K(child)
            if (holder != null && !holder.j() && holder.c == position) {
                if (!rv.n.A(holder.a)) return holder
                vhAlreadyExists = holder
            }
        }
        if (vhAlreadyExists == null) return null
        return if (rv.n.A(vhAlreadyExists.a)) null else vhAlreadyExists
    }

    /**
     * The range is half-open. For example, startPos 3 and itemCount 2 cover positions 3 and 4, but
     * not 5.
     */
    fun markItemsChanged(startPos: Int, itemCount: Int, object1: Any?) {
        val rv = target as RecyclerView
        val childCount = rv.n.v()
        val endPos = startPos + itemCount
        for (i in 0 until childCount) {
            val child = rv.n.u(i)
            val holder = RecyclerView.K(child)
            if (holder != null && !holder.q()) {
                val pos = holder.c
                if (pos >= startPos && pos < endPos) {
                    // Every holder in range gets flag 2. A null payload also sets flag 1024. A
                    // non-null payload is added to the holder's lazily created list k, but only
                    // while 1024 is unset; once 1024 is set, later payloads are dropped.
                    holder.a(2)
                    if (object1 == null) {
                        holder.a(1024)
                    } else if ((holder.j and 1024) == 0) {
                        if (holder.k == null) {
                            holder.k = ArrayList()
                            holder.l = Collections.unmodifiableList(holder.k)
                        }
                        holder.k.add(object1)
                    }
                    (child.layoutParams as RecyclerView.LayoutParams).c = true
                }
            }
        }
        val mRecycler = rv.k
        // The loop runs from the last index down, so if g(i) removes entry i, the indices still to
        // be visited keep pointing at the same holders. Cached holders never get a payload; they
        // only get flag 2 and are passed to g.
        for (i in mRecycler.c.size - 1 downTo 0) {
            val holder = mRecycler.c[i] as androidx.recyclerview.widget.o_2?
            if (holder != null) {
                val pos = holder.c
                if (pos >= startPos && pos < endPos) {
                    holder.a(2)
                    mRecycler.g(i)
                }
            }
        }
        rv.t0_3 = true
    }

    /**
     * Every holder at or after positionStart moves by itemCount, which may be negative. Example:
     * positionStart 5 and itemCount 2 move the holder at 7 by 2 and leave the holder at 4 alone.
     * The q() check applies only to attached children, not to cached holders.
     */
    fun offsetPositions(positionStart: Int, itemCount: Int) {
        val rv = target as RecyclerView
        val childCount = rv.n.v()
        for (i in 0 until childCount) {
            val child = rv.n.u(i)
            val holder = RecyclerView.K(child)
            if (holder != null && !holder.q() && holder.c >= positionStart) {
                holder.n(itemCount, false)
                rv.p0.f = true
            }
        }
        val mRecycler = rv.k
        val count = mRecycler.c.size
        for (i in 0 until count) {
            val holder = mRecycler.c[i] as androidx.recyclerview.widget.o_2?
            if (holder != null && holder.c >= positionStart) {
                holder.n(itemCount, false)
            }
        }
        rv.requestLayout()
        rv.s0 = true
    }

    /**
     * The range from the smaller to the larger position is inclusive. The moved holder jumps by
     * the full distance, and the others shift one step toward the gap it leaves. Example: moving 2
     * to 5 calls n(3) on holder 2 and n(-1) on holders 3, 4 and 5; moving 5 to 2 calls n(-3) on
     * holder 5 and n(1) on holders 2, 3 and 4.
     */
    fun moveItems(fromPosition: Int, toPosition: Int) {
        val rv = target as RecyclerView
        val childCount = rv.n.v()
        var first: Int
        var last: Int
        var step: Int
        if (fromPosition < toPosition) {
            first = fromPosition
            last = toPosition
            step = -1
        } else {
            first = toPosition
            last = fromPosition
            step = 1
        }
        for (i in 0 until childCount) {
            val child = rv.n.u(i)
            val holder = RecyclerView.K(child) ?: continue
            val pos = holder.c
            if (pos >= first && pos <= last) {
                if (pos == fromPosition) {
                    holder.n(toPosition - fromPosition, false)
                } else {
                    holder.n(step, false)
                }
                rv.p0.f = true
            }
        }
        val mRecycler = rv.k
        if (fromPosition < toPosition) {
            first = fromPosition
            last = toPosition
            step = -1
        } else {
            first = toPosition
            last = fromPosition
            step = 1
        }
        val count = mRecycler.c.size
        for (i in 0 until count) {
            val holder = mRecycler.c[i] as androidx.recyclerview.widget.o_2? ?: continue
            val pos = holder.c
            if (pos >= first && pos <= last) {
                if (pos == fromPosition) {
                    holder.n(toPosition - fromPosition, false)
                } else {
                    holder.n(step, false)
                }
            }
        }
        rv.requestLayout()
        rv.s0 = true
    }

    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so both dimensions wrap their content.
     */
    override fun o(): ViewGroup.LayoutParams =
        ViewGroup.LayoutParams(-2, -2)

    /**
     * With kind 0, every selecting flag that is true gets loaded?.a, so several paths can be set
     * from one result, and a null result sets them to null. Any Exception here, including a failed
     * cast, ends the call without any signal to the caller.
     */
    override fun onProfileLoaded(loaded: c7.j_2?) {
        when (kind) {
            0 -> {
                try {
                    val vactivity = target as VerifyAccountActivity
                    if (vactivity.selectingFirstImage) {
                        vactivity.firstImagePath = loaded?.a
                    }
                    if (vactivity.selectingSecondImage) {
                        vactivity.secondImagePath = loaded?.a
                    }
                    if (vactivity.selectingThirdImage) {
                        vactivity.thirdImagePath = loaded?.a
                    }
                    if (vactivity.selectingFourthImage) {
                        vactivity.fourthImagePath = loaded?.a
                    }
                    vactivity.showSelectedImages()
                } catch (e: Exception) {
                }
            }
            else -> {
                try {
                    // Any kind other than 0 treats target as ProfileDetailsActivity.
                    val edp = target as ProfileDetailsActivity
                    edp.profilePicPath = loaded?.a
                    edp.loadProfileImage()
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun p(typeface: Typeface?) {
        val modernTypefaceWrapper = target as i6.b_2
        if (modernTypefaceWrapper.m(typeface)) {
            modernTypefaceWrapper.i(false)
        }
    }

    /**
     * These three setters forward to e0_2 helpers with target cast to ContentInfo.Builder, the
     * same builder that build() finishes.
     */
    override fun e(uri: Uri?) {
        e0_2.t(target as ContentInfo.Builder, uri)
    }

    override fun setExtras(extras: Bundle?) {
        e0_2.u(target as ContentInfo.Builder, extras)
    }

    override fun f(flags: Int) {
        e0_2.s(target as ContentInfo.Builder, flags)
    }

    /**
     * Nothing happens when the NavigationBarView has no listener in m. A fragment is replaced only
     * when the current tag in navHostFragment differs from the tab fragment's simple class name,
     * so reselecting the shown tab does not rebuild it. A missing fragment gives a null tag, which
     * always leads to a replacement.
     */
    override fun j(menu: n.m_2?, item: MenuItem): Boolean {
        val listener = (target as NavigationBarView).m
        if (listener != null) {
            val mainTokenListener = listener as MainTokenListener
            val activity = mainTokenListener.activity
            val tabPosition = item.getItemId()
            val id = ViewIds.navHostFragment
            val currentFragment = activity.getSupportFragmentManager().C(id)
            val tag: String? = currentFragment?.getTag()
            if (tabPosition == ViewIds.nav_home) {
                if (tag != HomeFragment::class.java.getSimpleName()) {
                    val homeTitle =
                        activity.getString(StringRes.tab_home)
                    activity.setToolbarTitle(0, homeTitle)
                    val homeFragment = HomeFragment()
                    homeFragment.setArguments(Bundle())
                    activity.replaceFragment(homeFragment)
                }
            } else if (tabPosition == ViewIds.nav_matches) {
                if (tag != MatchesFragment::class.java.getSimpleName()) {
                    val matchesTitle =
                        activity.getString(StringRes.tab_matches)
                    activity.setToolbarTitle(8, matchesTitle)
                    val statusMatchFragment : MatchesFragment =
                        MatchesFragment()
                    statusMatchFragment.setArguments(Bundle())
                    activity.replaceFragment(statusMatchFragment)
                }
            } else if (tabPosition == ViewIds.nav_me) {
                if (tag != MeFragment::class.java.getSimpleName()) {
                    val mString =
                        activity.getString(StringRes.profile)
                    activity.setToolbarTitle(8, mString)
                    val meFragment = MeFragment()
                    meFragment.setArguments(Bundle())
                    activity.replaceFragment(meFragment)
                }
            } else if (tabPosition == ViewIds.nav_more && tag != MoreFragment::class.java.getSimpleName()) {
                val moreTitle: String =
                    activity.getString(StringRes.tab_more)
                activity.setToolbarTitle(8, moreTitle)
                val moreFragment: MoreFragment =
                    MoreFragment()
                moreFragment.setArguments(Bundle())
                activity.replaceFragment(moreFragment)
            }
        }
        // Every path returns false, whether or not a fragment was replaced.
        return false
    }

    /**
     * For kind 5, the insets are kept in o only while the app bar fits system windows; otherwise o
     * becomes null. Redraw and layout happen only when o changes by Objects.equals. Every path
     * returns the insets unchanged.
     */
    override fun g(view: View, insets: t0.l1_2): t0.l1_2 {
        when (kind) {
            5 -> {
                val appBarLayout = target as AppBarLayout
                val appBarLayoutFitsSystemWindows = appBarLayout.getFitsSystemWindows()
                val paddingApplier = insets
                val paddingApplier2 = if (appBarLayoutFitsSystemWindows) paddingApplier else null
                if (!Objects.equals(appBarLayout.o, paddingApplier2)) {
                    appBarLayout.o = paddingApplier2
                    appBarLayout.setWillNotDraw(!(appBarLayout.D != null && appBarLayout.getTopInset() > 0))
                    appBarLayout.requestLayout()
                }
            }
            else -> {
                // Any other kind treats target as u5.d_2. The old callback is removed from n.f0_3
                // before a new one is built from q and these insets, and the new one is added only
                // if absent, so the list holds at most one callback from this path.
                val dialog = target as u5.d_2
                val callback = dialog.u
                if (callback != null) {
                    dialog.n.f0_3.remove(callback)
                }
                val newCallback = u5.c_2(dialog.q, insets)
                dialog.u = newCallback
                newCallback.e(dialog.getWindow())
                val newCallback2 = dialog.u
                val dialogBehavior = dialog.n
                val callbacks = dialogBehavior.f0_3
                if (!callbacks.contains(newCallback2)) {
                    callbacks.add(newCallback2)
                }
            }
        }
        return insets
    }

    /**
     * A List is read as Parcels. Each one is rewound to position 0, turned into a MediaItem, and
     * then recycled, so callers must not reuse the parcels afterwards. A single Parcel is handled
     * the same way, and any other value, null included, sends null.
     */
    fun sendResult(result: Any?) {
        val targetResult = target as MediaBrowserService.Result<Any?>
        if (result is List<*>) {
            val parcelList = result as MutableList<Parcel?>?
            if (parcelList == null) {
                targetResult.sendResult(null)
                return
            }
            val mediaItemList = ArrayList<MediaBrowser.MediaItem?>(parcelList.size)
            for (parcel in parcelList) {
                parcel!!.setDataPosition(0)
                mediaItemList.add(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel))
                parcel.recycle()
            }
            targetResult.sendResult(mediaItemList)
        } else if (result !is Parcel) {
            targetResult.sendResult(null)
        } else {
            result.setDataPosition(0)
            targetResult.sendResult(MediaBrowser.MediaItem.CREATOR.createFromParcel(result))
            result.recycle()
        }
    }

    companion object {
        /**
         * The collection is created as non-hierarchical, and the wrapper always has kind 28.
         */
        @JvmStatic
        fun createCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): DelegatingWrapper {
            return DelegatingWrapper(
                AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode), 28)
        }
    }
}
