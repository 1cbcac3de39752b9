/*
 * Builds the app's main screen: it reads a stored paid flag, shows ads only to unpaid users, sets
 * up two swipeable tabs for SRT and VTT files, creates the storage folders and prepares an exit
 * dialog. The paid flag read in onCreate decides whether the ad views are ever assigned, and
 * onDestroy checks the same flag before releasing the fallback banner. Clicks on the header
 * buttons and the dialog's entries go to MainClickListener, each with its own integer code, while
 * menu picks go to MainMenuListener.
 */
package com.torrirex.srtvttsubtitlecreation.ui

import android.app.Dialog
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import androidx.appcompat.app.AppCompatActivity
import app.handlers.MainClickListener
import app.handlers.MainEventHandler
import app.handlers.MainMenuListener
import app.main.SrtFragment
import app.main.TabAdapter
import app.main.VttFragment
import prefs.AppPreferences
import com.torrirex.srtvttsubtitlecreation.R
import com.facebook.ads.AdSize
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.material.tabs.TabLayout
import java.io.File

class Main : AppCompatActivity() {

    /**
     * Set once in onCreate from preferences. When no flag is stored it stays false, so ads are
     * shown by default.
     */
    var isPaid: Boolean = false
    /**
     * Stays null unless the Google banner fails to load. Only then is a fallback banner created
     * and kept here so onDestroy can release it.
     */
    var facebookAdView: com.facebook.ads.AdView? = null

    /**
     * Assigned only on the unpaid path in onCreate, so reading this or adView for a paid user
     * throws UninitializedPropertyAccessException.
     */
    lateinit var bannerContainer: LinearLayout

    lateinit var viewPager: ViewPager
    lateinit var tabLayout: TabLayout
    lateinit var pagerAdapter: TabAdapter
    lateinit var moreButton: ImageView

    /**
     * Built once in onCreate and reused on every back press, so its click wiring is set up only
     * once.
     */
    lateinit var exitDialog: Dialog
    lateinit var adView: AdView

    companion object {
        /**
         * Code passed to MainClickListener for the ads-free button; the other views use the
         * literal codes 1 to 7, each distinct.
         */
        const val SUBSCRIBE_CLICK = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main)

        // The preferences handle is shared through AppPreferences and created only if no earlier
        // screen set it.
        if (AppPreferences.sharedPreferences == null) {
            AppPreferences.sharedPreferences = getSharedPreferences("payed", MODE_PRIVATE)
        }
        // A missing "status" key counts as unpaid.
        isPaid = AppPreferences.sharedPreferences!!.getBoolean("status", false)

        if (!isPaid) {

            MobileAds.initialize(this, MainEventHandler.INSTANCE)

            AudienceNetworkAds.initialize(this)

            bannerContainer = findViewById(R.id.banner_container)

            adView = findViewById(R.id.adView)

            val adRequest = AdRequest.Builder().build()

            adView.loadAd(adRequest)

            adView.adListener = object : AdListener() {
                // On a failed Google load, the Google view is hidden and the container is made
                // visible with a Facebook banner 50 dp high added and loaded in its place.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Called when an ad fails to load
                    bannerContainer.visibility = View.VISIBLE
                    adView.visibility = View.GONE
                    facebookAdView = com.facebook.ads.AdView(
                        this@Main, // context
                        getString(R.string.facebook_banner), // placement ID
                        AdSize.BANNER_HEIGHT_50 // ad height
                    ).apply {
                        bannerContainer.addView(this)
                        this.loadAd()
                    }
                }
            }
        }

        findViewById<ImageView>(R.id.adsfree)
            .setOnClickListener(MainClickListener(this, SUBSCRIBE_CLICK))

        viewPager = findViewById(R.id.viewPager)

        val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    val fragment = VttFragment()
                } else {
                    val fragment = VttFragment()
                }
            }
        }

        tabLayout = findViewById(R.id.tabLayout)
        // Fragments and titles are parallel lists, so each pair of adds must stay in the same
        // order: position 0 is SRT, position 1 is VTT, and each tab label comes from the matching
        // title entry.
        pagerAdapter = TabAdapter(supportFragmentManager)
        pagerAdapter.fragments.add(SrtFragment())
        pagerAdapter.titles.add("SRT Files")
        pagerAdapter.fragments.add(VttFragment())
        pagerAdapter.titles.add("VTT Files")
        viewPager.adapter = pagerAdapter
        // setupWithViewPager builds the tabs from the adapter, so it must run after the adapter is
        // assigned.
        tabLayout.setupWithViewPager(viewPager)
        viewPager.addOnPageChangeListener(pageChangeListener)
        moreButton = findViewById(R.id.more)

        moreButton.setOnClickListener(MainClickListener(this, 1))

        // Creates Documents/Subtitle Creator with Vtt and Str subfolders. Each mkdirs runs only
        // when its folder is absent, so later launches leave existing folders and their files
        // alone.
        val folderName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).absolutePath + "/Subtitle Creator"
        val path = File(folderName).absolutePath
        val rootDir = File(path)
        if (!rootDir.exists())
            rootDir.mkdirs()
        val vttPath = path + "/Vtt"
        val vttDir = File(vttPath)
        if (!vttDir.exists())
            vttDir.mkdirs()
        val srtPath = path + "/Str"
        val srtDir = File(srtPath)
        if (!srtDir.exists())
            srtDir.mkdirs()

        // A cancelable dialog with no title, so a tap outside it or the back key dismisses it
        // without any entry being chosen.
        exitDialog = Dialog(this)
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        exitDialog.setCancelable(true)
        exitDialog.setContentView(R.layout.exit)

        exitDialog.findViewById<RelativeLayout>(R.id.app1).setOnClickListener(MainClickListener(this, 2))

        exitDialog.findViewById<RelativeLayout>(R.id.app2).setOnClickListener(MainClickListener(this, 3))

        exitDialog.findViewById<RelativeLayout>(R.id.app3).setOnClickListener(MainClickListener(this, 4))

        exitDialog.findViewById<RelativeLayout>(R.id.app4).setOnClickListener(MainClickListener(this, 5))

        exitDialog.findViewById<LinearLayout>(R.id.rateus).setOnClickListener(MainClickListener(this, 6))

        exitDialog.findViewById<LinearLayout>(R.id.nothnks).setOnClickListener(MainClickListener(this, 7))
    }

    /**
     * Each call builds a new popup anchored to the given view, and item clicks go to a
     * MainMenuListener built with this activity.
     */
    fun menuOpen(view: View) {
        val popup = PopupMenu(this, view)
        popup.inflate(R.menu.optionmenu)
        popup.setOnMenuItemClickListener(MainMenuListener(this))
        popup.show()
    }

    /**
     * Shows the exit dialog instead of the default back handling, which is never called here, so
     * leaving the screen goes through the dialog's entries.
     */
    override fun onBackPressed() {
        exitDialog.show()
    }

    override fun onDestroy() {
        if(!isPaid){
            // The safe call does nothing when no fallback banner was created, for example when the
            // Google banner loaded.
            facebookAdView?.destroy()
        }
        super.onDestroy()
    }
}
