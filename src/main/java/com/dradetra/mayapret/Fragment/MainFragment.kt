/*
 * Builds a four-tab main screen on a ViewPager and, once a splash progress report reaches 80,
 * plays a one-time opening animation over it. onCreateView inflates the layout into a shared
 * companion field, looks up the views into further companion fields, then wires the pager, adapter
 * and tabs. The companion's splashLoad callback reads those same fields, so it can only work after
 * onCreateView has run. Its isAlready flag blocks a second run until onDetach resets it. Tab
 * custom views are restyled by a selection listener, and getFragment turns the current page's back
 * handling into a numeric code.
 */
package com.dradetra.mayapret.Fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.transition.AutoTransition
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.dradetra.mayapret.Adapter.CustomPagerAdapter
import com.dradetra.mayapret.Animation.PostDelay
import com.dradetra.mayapret.CustomViewPager.CustomViewPager
import com.dradetra.mayapret.Interfaces.PostSplashLoad
import com.dradetra.mayapret.R

class MainFragment() : Fragment() {

    internal lateinit var customPagerAdapter: CustomPagerAdapter
    internal lateinit var tabLayout: TabLayout
    internal var tabIconList: ArrayList<Int> = ArrayList()
    internal var tabTitle: ArrayList<String> = ArrayList()
    internal var fragmentList : ArrayList<Fragment> = ArrayList()
    /**
     * Back-press code returned by getFragment: 0 or 2 from a HomeFragment, 1 from an
     * AccountFragment; it keeps its last value when neither case sets it.
     */
    internal  var isBack=0

    /**
     * Views live in static fields so that splashLoad, which has no fragment instance, can reach
     * them; each onCreateView overwrites them with the newest inflated layout.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        private lateinit var linearLayout: LinearLayout
        private lateinit var constraintLayout: ConstraintLayout
        /**
         * Unlike the other views this one is public; getFragment reads the current page from it.
         */
        lateinit var customViewPager: CustomViewPager
        private lateinit var leftSideView: FrameLayout
        private lateinit var rightSideView: FrameLayout
        private lateinit var leftMiddleRectangle: View
        private lateinit var rightMiddleRectangle: View
        private lateinit var view: View
        /**
         * One-shot guard: true means the opening animation has not run yet for this attachment;
         * cleared after it runs, set again in onDetach.
         */
        private var isAlready=true


        /**
         * Starts the opening animation the first time progress reaches 80 or more. Example:
         * reports of 40 and 79 do nothing, 80 runs goToNextScreen and clears isAlready, so a later
         * 100 is ignored. view must already be set by onCreateView, or the lateinit read throws.
         */
        @JvmField
        var splashLoad = object : PostSplashLoad {
            override fun onComplete(progress: Int) {
                Log.d("maya_","progress"+progress+"      "+isAlready)
                if(progress>=80 && isAlready) {
                    // isAlready is cleared only after goToNextScreen returns, so an exception
                    // there leaves the next report free to try again.
                    goToNextScreen(view.context)
                    isAlready=false
                }
            }
        }


        /**
         * Attaches slide animations to the two side views and schedules PostDelay 500 ms later
         * with an 800 ms AutoTransition and both middle rectangles. It then zeroes those
         * rectangles' margins right away and hides linearLayout when the right-side slide ends.
         */
        private fun goToNextScreen(context: Context) {
            val moveToLeftAnim = AnimationUtils.loadAnimation(context, R.anim.move_left)
            val moveToRightAnim = AnimationUtils.loadAnimation(context, R.anim.move_right)

            leftSideView.setAnimation(moveToLeftAnim)
            rightSideView.setAnimation(moveToRightAnim)
            val transition = AutoTransition()
            transition.duration=800
            constraintLayout.postDelayed(PostDelay(context,constraintLayout,transition, leftMiddleRectangle, rightMiddleRectangle),500)
            // These margin changes happen now, before the delayed PostDelay runs from
            // constraintLayout's message queue.
            setMargins(leftMiddleRectangle, 0, 0, 0, 0)
            setMargins(rightMiddleRectangle, 0, 0, 0, 0)
            moveToRightAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(arg0: Animation) {

                }
                override fun onAnimationRepeat(arg0: Animation) {
                }
                // Only the right slide has a listener, so the left slide's timing has no effect on
                // when linearLayout is hidden.
                override fun onAnimationEnd(arg0: Animation) {
                    linearLayout.visibility= View.GONE
                }
            })
        }

        /**
         * Does the same as ViewMarginHelper.setMargins. Targets without margin layout params are
         * skipped.
         */
        private fun setMargins(target: View, l: Int, t: Int, r: Int, b: Int) {
            if (target.layoutParams is ViewGroup.MarginLayoutParams) {
                val p = target.layoutParams as ViewGroup.MarginLayoutParams
                p.setMargins(l, t, r, b)
                target.requestLayout()
            }
        }



    }

    /**
     * Re-arms splashLoad so that a later attach can play the opening animation again.
     */
    override fun onDetach() {
        isAlready=true
        super.onDetach()
    }


    /**
     * Order matters: the companion view must be set before methodInitLayouts reads it, and the
     * pager and tabLayout it finds must exist before methodSetUpViewPagerAndTabs uses them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        MainFragment.view= inflater.inflate(R.layout.fragment_main, container, false)

        methodInitLayouts()
        methodSetUpViewPagerAndTabs()
        return MainFragment.view
    }

    private fun methodInitLayouts() {
        tabLayout = MainFragment.view.findViewById(R.id.tabLayout)
        customViewPager = MainFragment.view.findViewById(R.id.mainViewPager)
        linearLayout = MainFragment.view.findViewById(R.id.linearLayout)
        constraintLayout = MainFragment.view.findViewById(R.id.mainFragment_Container)
        // The rectangles are searched inside constraintLayout, not the root, so they must be its
        // descendants.
        leftMiddleRectangle = constraintLayout.findViewById(R.id.vw_left_middle_rectangle)
        rightMiddleRectangle = constraintLayout.findViewById(R.id.vw_right_middle_rectangle)
        leftSideView = MainFragment.view.findViewById(R.id.leftSideView)
        rightSideView = MainFragment.view.findViewById(R.id.rightSideView)
    }

    /**
     * The three lists are matched by index: icon, title and page for each tab. The adapter count
     * must be at least tabIconList.size, or getTabAt(i)!! throws.
     */
    private fun methodSetUpViewPagerAndTabs() {
        tabIconList.add(R.drawable.ic_home)
        tabIconList.add(R.drawable.ic_shop)
        tabIconList.add(R.drawable.ic_cart)
        tabIconList.add(R.drawable.ic_account)

        tabTitle.add(getString(R.string.home))
        tabTitle.add(getString(R.string.shop))
        tabTitle.add(getString(R.string.cart))
        tabTitle.add(getString(R.string.account))

        fragmentList.add(HomeFragment("fromHome"))
        fragmentList.add(HomeFragment("fromShop"))
        fragmentList.add(HomeFragment("fromCart"))
        fragmentList.add(AccountFragment())

        // The adapter receives only pages and titles; icons stay here and are applied to custom
        // tab views below.
        customPagerAdapter = CustomPagerAdapter(childFragmentManager, fragmentList, tabTitle)

        customViewPager.adapter = customPagerAdapter
        // A limit equal to the page count, 4 here, keeps every other page alive while one is
        // shown.
        customViewPager.offscreenPageLimit = fragmentList.size
        customViewPager.setPagingEnabled(false)


        // Creates one tab per adapter page; this must precede the loop below, which fetches those
        // tabs with getTabAt.
        tabLayout.setupWithViewPager(customViewPager)

        for (i in tabIconList.indices) {
            // The shop tab uses its own layout and is drawn in the unselected style, with the
            // outline icon and text_color.
            if(i==1){
                val view = LayoutInflater.from(requireContext()).inflate(R.layout.main_tab_view_extend, null)
                val viewImage: ImageView = view.findViewById(R.id.tabViewImage)
                viewImage.setImageResource(tabIconList[i])
                val viewTextView: TextView = view.findViewById(R.id.tabTextView)
                viewTextView.text=tabTitle[i]
                tabLayout.getTabAt(i)!!.customView = view
                viewImage.setImageDrawable(ContextCompat.getDrawable(requireActivity(),R.drawable.ic_shop))
                viewTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color))
            }else {
                val tabChild = LayoutInflater.from(requireContext()).inflate(R.layout.main_tab_view, null)
                val tabImageView: ImageView = tabChild.findViewById(R.id.tabViewImage)
                tabImageView.setImageResource(tabIconList[i])
                val tabTextView: TextView = tabChild.findViewById(R.id.tabTextView)
                tabTextView.text = tabTitle[i]
                tabLayout.getTabAt(i)!!.customView = tabChild
                // Tab 0 is the pager's starting page, so it gets the selected style up front; the
                // listener added below only restyles tabs when the selection changes.
                if (i == 0) {
                    tabImageView.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_home_filled))
                    tabTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.app_color))
                }
            }
        }


        // Each position maps to one icon pair: selected shows the filled icon with app_color,
        // unselected the outline icon with text_color. Positions above 3 are ignored. customView!!
        // relies on the loop above having given every tab a custom view containing tabViewImage
        // and tabTextView.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 0){
                    val tabChild = tab.customView
                    val tabImageView: ImageView = tabChild!!.findViewById(R.id.tabViewImage)
                    tabImageView.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_home_filled))
                    val tabTextView: TextView = tabChild.findViewById(R.id.tabTextView)
                    tabTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.app_color))
                }

                if (tab.position == 1){
                    val tabChild = tab.customView
                    val viewImage: ImageView = tabChild!!.findViewById(R.id.tabViewImage)
                    viewImage.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_shop_filled))
                    val viewTextView: TextView = tabChild.findViewById(R.id.tabTextView)
                    viewTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.app_color))
                }

                if (tab.position == 2){
                    val tabChild = tab.customView
                    val tabImageView: ImageView = tabChild!!.findViewById(R.id.tabViewImage)
                    tabImageView.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_cart_filled))
                    val tabTextView: TextView = tabChild.findViewById(R.id.tabTextView)
                    tabTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.app_color))
                }

                if (tab.position == 3){
                    val tabChild = tab.customView
                    val tabImageView: ImageView = tabChild!!.findViewById(R.id.tabViewImage)
                    tabImageView.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_account_filled))
                    val tabTextView: TextView = tabChild.findViewById(R.id.tabTextView)
                    tabTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.app_color))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.position == 0){
                    val tabChild = tab.customView
                    val tabImageView: ImageView = tabChild!!.findViewById(R.id.tabViewImage)
                    tabImageView.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_home))
                    val tabTextView: TextView = tabChild.findViewById(R.id.tabTextView)
                    tabTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color))
                }
                if (tab.position == 1){
                    val tabChild = tab.customView
                    val viewImage: ImageView = tabChild!!.findViewById(R.id.tabViewImage)
                    viewImage.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_shop))
                    val viewTextView: TextView = tabChild.findViewById(R.id.tabTextView)
                    viewTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color))
                }

                if (tab.position == 2){
                    val tabChild = tab.customView
                    val tabImageView: ImageView = tabChild!!.findViewById(R.id.tabViewImage)
                    tabImageView.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_cart))
                    val tabTextView: TextView = tabChild.findViewById(R.id.tabTextView)
                    tabTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color))
                }
                if (tab.position == 3){
                    val tabChild = tab.customView
                    val tabImageView: ImageView = tabChild!!.findViewById(R.id.tabViewImage)
                    tabImageView.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_account))
                    val tabTextView: TextView = tabChild.findViewById(R.id.tabTextView)
                    tabTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color))
                }
            }
            // Tapping the current tab again changes nothing.
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * Asks the current page to handle back: a HomeFragment yields 2 if its onBackPressed returns
     * true, else 0. An AccountFragment yields 1 only when it returns true. In every other case,
     * including a null or other fragment, the previous isBack comes back. Example: the last call
     * gave 2, and the page is now an AccountFragment returning false, so 2 is returned again.
     */
    fun getFragment(): Int {
        val currentItem = MainFragment.customViewPager.currentItem
        val fragment = customPagerAdapter.getRegisteredFragment(currentItem)
        if (fragment is HomeFragment) {
            if (!fragment.onBackPressed())
            {isBack=0}
            else{  isBack=2 }
        }
        else if (fragment is AccountFragment) {
            if (fragment.onBackPressed())
                isBack=1
        }
        return isBack
    }


}
