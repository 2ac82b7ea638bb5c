/*
 * Shows the More tab: a vertical list of menu rows and the installed version name. inflateBinding
 * inflates the layout and wraps its views in a RecyclerTextBinding. onViewCreated then attaches a
 * layout manager and an adapter to the list and fills the version text from the package manager.
 */
package app.more

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.binding2.RecyclerTextBinding
import app.di.DrawableRes
import app.di.LayoutRes
import app.di.StringRes
import app.di.ViewIds
import com.ixmeza.fantasy.models.NavigationDrawerModel
import com.ixmeza.fantasy.views.MyCustomTextView
import drawer.NavigationDrawerAdapter
import lookup.ViewLookup

/**
 * The More tab: the menu whose rows app.winningprize.ItemClickListener (type 4) opens by menuId, 1 to 3
 * as screens and 4 to 14 as content pages, and the app's version.
 */
class MoreFragment : BaseFragment<RecyclerTextBinding>() {

    /**
     * The first argument of each row is its menuId; rows 8 to 14 share one icon and differ only by
     * title.
     */
    val menuItems = arrayListOf(
        NavigationDrawerModel(1, StringRes.reward, DrawableRes.ic_reward),
        NavigationDrawerModel(2, StringRes.refer_earn, DrawableRes.ic_refer_earn),
        NavigationDrawerModel(3, StringRes.referral_dashboard, DrawableRes.ic_referral_dasboard),
        NavigationDrawerModel(4, StringRes.point_system, DrawableRes.ic_point_system),
        NavigationDrawerModel(5, StringRes.how_to_play, DrawableRes.ic_how_to_play),
        NavigationDrawerModel(6, StringRes.responsible_play, DrawableRes.ic_responsible_pay),
        NavigationDrawerModel(7, StringRes.faq, DrawableRes.ic_faq),
        NavigationDrawerModel(8, StringRes.terms_of_services, DrawableRes.ic_terms_condition),
        NavigationDrawerModel(9, StringRes.privacy_policy, DrawableRes.ic_terms_condition),
        NavigationDrawerModel(10, StringRes.end_user_license_agreement, DrawableRes.ic_terms_condition),
        NavigationDrawerModel(11, StringRes.refund_and_cancellation_policy, DrawableRes.ic_terms_condition),
        NavigationDrawerModel(12, StringRes.referral_policy, DrawableRes.ic_terms_condition),
        NavigationDrawerModel(13, StringRes.community_guidelines, DrawableRes.ic_terms_condition),
        NavigationDrawerModel(14, StringRes.vulnerability_policy, DrawableRes.ic_terms_condition)
    )

    /**
     * The layout is inflated with no parent, and every lookup is forced with !!, so a layout
     * without menuContainer, txtTitle or txtAppVersion throws NullPointerException here.
     */
    override fun inflateBinding(): RecyclerTextBinding {
        val view = layoutInflater.inflate(LayoutRes.fragment_more, null, false)
        // The root view is cast to ConstraintLayout, so a layout with another root type throws
        // ClassCastException.
        return RecyclerTextBinding(
            view as ConstraintLayout,
            ViewLookup.findChildViewById<RecyclerView>(ViewIds.menuContainer, view)!!,
            ViewLookup.findChildViewById<MyCustomTextView>(ViewIds.txtTitle, view)!!,
            ViewLookup.findChildViewById<MyCustomTextView>(ViewIds.txtAppVersion, view)!!
        )
    }

    /**
     * The view returned is binding's root rather than a fresh inflation made with the given
     * inflater and container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): View =
        binding.root

    override fun onViewCreated(view: View) {
        // A LinearLayoutManager lays the rows out in one vertical column.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter is given the fragment itself rather than a list of rows.
        binding.recyclerView.adapter = NavigationDrawerAdapter(this)
        val context = requireContext()
        // Flag 0 asks for no extra package details, because only versionName is read.
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        // versionName is passed as the single format argument of version_placeholder.
        binding.textSecond.text = getString(StringRes.version_placeholder, versionName)
    }
}
