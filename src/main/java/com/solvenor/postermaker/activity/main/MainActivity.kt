/*
 * Runs the home screen: a drawer menu, a two-tab pager, purchase prompts and ad visibility.
 * onCreate wires it in a fixed order: it creates the view model, builds the pager and restores
 * saved switches, attaches click listeners, subscribes to security events and purchase state, then
 * may offer a discount dialog. Pro status reaches the UI by two paths: onBillingReady reads
 * isPurchased directly, while purchaseStateFlow, refreshed on each resume and after the purchase
 * screen returns, toggles the banner and pro entries. Both result launchers are fields because
 * registration must happen before the activity starts.
 */
package com.solvenor.postermaker.activity.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.Insets
import androidx.core.view.GravityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.lanbenix.tormezo.AdFrequencyManager
import com.lanbenix.tormezo.AdUnitIds
import com.lanbenix.tormezo.MyExitNativeView
import com.lanbenix.billing.billing.BillingActivityLifeCycle
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.solvenor.postermaker.activity.PrivacyActivity
import com.solvenor.postermaker.activity.iap.MyBaseBillingActivity
import com.solvenor.postermaker.activity.iap.ProPurchaseActivity
import com.solvenor.postermaker.activity.ratio.RatioDesignActivity
import com.solvenor.postermaker.model.SecurityExceptionEvent
import ads.AdConsentHelper
import app.binding.ActivityMainBinding
import app.dialog.ConfirmDialog
import app.discount.DiscountDialog
import billing.giftbox.GiftBoxFloatingView
import app.main.MainPagerAdapter
import app.main.MainViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import model.Language
import languagepicker.LanguagePickerDialog
import utils.PurchaseManager
import app.feedback.FeedbackDialog
import app.art.ActivityRouter
import app.art.AppPrefs
import app.art.AppUtils
import app.art.AssetFontLoader
import utils.PromoUtils
import app.art.RxBus
import viewmodel.MainViewModelFactory

class MainActivity : MyBaseBillingActivity() {

    /**
     * The factory hands the application to MainViewModelFactory; the model is built on first
     * access, which onCreate forces.
     */
    private val viewModel: MainViewModel by viewModels { createViewModelFactory() }
    /**
     * Lazy, so the first caller inflates the layout and every later caller, including
     * getContentView, gets the same view tree.
     */
    private val binding: ActivityMainBinding by lazy { inflateBinding() }

    private lateinit var pagerAdapter: MainPagerAdapter

    /**
     * Kept so the purchase callback in refreshBilling can dismiss the discount dialog once a
     * purchase completes.
     */
    private var promoDialog: DiscountDialog? = null
    private var adContainer: GiftBoxFloatingView? = null

    /**
     * Launches the intent sender carried by a SecurityExceptionEvent; only RESULT_OK reaches the
     * view model, so a cancel does nothing.
     */
    private val intentSenderLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        onIntentSenderResult(result)
    }

    /**
     * The returned result is not inspected; purchase state is re-read instead, which then feeds
     * purchaseStateFlow.
     */
    private val purchaseLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onPurchaseResult(result)
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return MainViewModelFactory(application)
    }

    private fun inflateBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    private fun setupPromoAd() {
        // Nothing is shown unless PromoUtils allows it; the same product id is used here and in
        // loadPromoProduct.
        val shouldShowPromo = PromoUtils.canShowDiscount(this)
        if (shouldShowPromo) {
            // The first callback starts the discounted purchase, the second shows an ad through
            // AdFrequencyManager.
            promoDialog = DiscountDialog(
                this,
                "pro_yearly_discount_2",
                { loadPromoProduct() },
                { showPromoAd() }
            )
            promoDialog?.show()
        }
    }

    private fun loadPromoProduct() {
        // If no product details come back, refreshBilling does nothing, so the tap has no visible
        // effect.
        val product = PurchaseManager.getInstance().getProduct("pro_yearly_discount_2")
        refreshBilling(product)
    }

    private fun showPromoAd() {
        AdFrequencyManager.getInstance().show(this) {
        }
    }

    private fun onIntentSenderResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            viewModel.onSecurityResultAccepted()
        }
    }

    private fun onPurchaseResult(result: ActivityResult) {
        viewModel.refreshPurchaseState()
    }

    private fun setupClickListeners() {
        // The header opens the drawer from the start edge; the menu items below close it again
        // after their action.
        binding.navHeader.setOnClickListener { openDrawer() }

        val b = binding

        // The version text is a literal, not read from the package, so it does not follow the
        // build version.
        b.itemInfo.text = getString(R.string.version_s, "1.10.8")

        b.btnMainMenu.setOnClickListener { closeDrawer(b) }
        b.itemGetPro.setOnClickListener { onGetProClick() }
        b.itemLanguage.setOnClickListener { onLanguageClick() }
        b.itemRate.setOnClickListener { onRateClick() }
        b.itemFeedback.setOnClickListener { onFeedbackClick() }
        b.itemPrivacyPolicy.setOnClickListener { onPrivacyClick() }
        b.itemShareApp.setOnClickListener { onShareClick() }
        b.btnGetPro.setOnClickListener { onGetProButtonClick() }
        // A checkable view has already flipped its state when the click listener runs, so
        // onPortraitToggled reads the new value.
        b.swPortrait.setOnClickListener { onPortraitToggled() }
        binding.btnAdd.setOnClickListener { onAddClick() }
    }

    private fun closeDrawer(b: ActivityMainBinding) {
        b.root.close()
    }

    /**
     * Opens the purchase screen first, then closes the drawer behind it.
     */
    private fun onGetProClick() {
        openProPurchase()
        binding.root.close()
    }

    private fun onLanguageClick() {
        openLanguagePicker()
        binding.root.close()
    }

    private fun onRateClick() {
        rateApp()
        binding.root.close()
    }

    private fun onFeedbackClick() {
        sendFeedback()
        binding.root.close()
    }

    private fun onPrivacyClick() {
        openPrivacy()
        binding.root.close()
    }

    private fun onShareClick() {
        AppUtils.shareApp(this)
        binding.root.close()
    }

    private fun onGetProButtonClick() {
        openProPurchase()
    }

    private fun onPortraitToggled() {
        // Saved in AppPrefs; setupViewPager reads it back to restore the switch on the next
        // launch.
        val portrait = binding.swPortrait.isChecked
        AppPrefs.getInstance(this).setPortrait(portrait)
    }

    private fun onAddClick() {
        startActivity(Intent(this, RatioDesignActivity::class.java))
    }

    private fun openDrawer() {
        binding.root.openDrawer(GravityCompat.START)
    }

    private fun observeSecurityEvents() {
        // Events may be posted from any thread; observeOn moves delivery to the main thread before
        // the launcher is used.
        state.add(
            RxBus.observe(SecurityExceptionEvent::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ event ->
                    val intentSender: IntentSenderRequest = event.intentSender
                    intentSenderLauncher.launch(intentSender)
                }, {
                })
        )

        // collectLatest drops work for an older value when a new one arrives; isPro true hides the
        // banner, header button and menu entry, false shows all three.
        lifecycleScope.launch {
            // Hide ads and pro entries once the user owns the pro version
            viewModel.purchaseStateFlow.collectLatest { isPro ->
                binding.banner.visibility = if (isPro) View.GONE else View.VISIBLE
                binding.btnGetPro.visibility = if (isPro) View.GONE else View.VISIBLE
                binding.itemGetPro.visibility = if (isPro) View.GONE else View.VISIBLE
            }
        }
    }

    private fun setupViewPager() {
        val fragmentManager = supportFragmentManager
        pagerAdapter = MainPagerAdapter(fragmentManager, lifecycle)

        binding.viewpager.adapter = pagerAdapter
        // Swiping is disabled, so pages change only through the tabs.
        binding.viewpager.isUserInputEnabled = false

        val isRateDone = AppPrefs.getInstance(this).isRateDone
        // Once hideRateItem has run, the rate entry stays hidden on later launches.
        binding.itemRate.visibility = if (isRateDone) View.GONE else View.VISIBLE
        binding.swPortrait.isChecked = AppPrefs.getInstance(this).isPortrait

        // tabLayout is nullable in the binding, so tabs are attached only when the inflated layout
        // contains one.
        binding.tabLayout?.let { tabLayout ->
            TabLayoutMediator(
                tabLayout,
                binding.viewpager
            ) { tab, position -> configureTab(tab, position) }.attach()
        }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Only positions 0 and 1 get a label and icon; any further page would get a blank tab.
        if (position == 0) {
            tab.text = getString(R.string.template)
            tab.icon =
                AppCompatResources.getDrawable(this@MainActivity, R.drawable.ic_new_main_template)
        } else if (position == 1) {
            tab.text = getString(R.string.my_thumbnail)
            tab.icon =
                AppCompatResources.getDrawable(this@MainActivity, R.drawable.ic_new_main_my_design)
        }
    }

    private fun handleBackPress() {
        // Back closes an open drawer first; only a back press with the drawer closed asks to exit.
        if (binding.root.isOpen) {
            binding.root.close()
        } else {
            showExitDialog()
        }
    }

    private fun refreshBilling(productDetails: ProductDetails?) {
        // A null product means no purchase flow and no callback, so the promo dialog stays open.
        if (productDetails != null) {
            launchPurchaseFlow(productDetails, object : BillingActivityLifeCycle.PurchaseCallback {
                override fun onCancel() {
                }

                override fun onPurchaseResult(
                    billingResult: BillingResult,
                    purchases: List<Purchase>?
                ) {
                    // Ownership is re-checked here, so a cancelled or failed purchase leaves the
                    // ad flags unchanged.
                    if (isPurchased()) {
                        AdUnitIds.adsDisabled = true
                        AdConsentHelper.setPremium(this@MainActivity, true)
                    }
                    if (promoDialog != null && promoDialog?.isShown() == true) {
                        // Dismissal is skipped once the activity is finishing or destroyed, since
                        // the dialog's window goes with it.
                        if (!isFinishing && !isDestroyed) {
                            promoDialog?.dismissDialog()
                        }
                    }
                    adContainer?.removeAllViews()
                }
            })
        }
    }

    private fun showExitDialog() {
        ConfirmDialog.Builder(this)
            .setTitle(getString(R.string.exit_app))
            .setCancelable(false)
            .setOnOkClicked { onExitConfirmed() }
            .build().show()
    }

    private fun onExitConfirmed() {
        finish()
    }

    private fun hideRateItem() {
        // Saved before hiding, so setupViewPager keeps the item hidden after a restart.
        AppPrefs.getInstance(this).setRateDone(true)
        binding.itemRate.visibility = View.GONE
    }

    fun openProPurchase() {
        purchaseLauncher.launch(Intent(this, ProPurchaseActivity::class.java))
    }

    override fun onBillingReady() {
        super.onBillingReady()
        // Ads and consent follow billing state each time billing is ready; only btnGetPro is
        // updated here, while the banner and menu entry follow purchaseStateFlow.
        AdUnitIds.adsDisabled = isPurchased()
        AdConsentHelper.setPremium(this, isPurchased())
        binding.btnGetPro.visibility = if (isPurchased()) View.GONE else View.VISIBLE
    }

    override fun applyInsets(insets: Insets) {
        // With insets left 0, top 24, right 0, bottom 48: the main layout gets top 24, the decor
        // root gets bottom 48 and the navigation gets top 24, so the bottom is padded once, on the
        // root.
        binding.mainLayout.setPadding(
            insets.left, insets.top, insets.right, 0
        )
        window.decorView.rootView.setPadding(
            0, 0, 0, insets.bottom
        )
        binding.navigation.setPadding(0, insets.top, 0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading the delegated property builds the view model now, before any listener or
        // observer needs it.
        viewModel // initialize
        setupViewPager()
        setupClickListeners()
        observeSecurityEvents()
        // Runs last, so the discount dialog appears over a fully built screen.
        setupPromoAd()

        AssetFontLoader(this).loadAllFontAsync()
        // Takes over back handling, so back never finishes the activity directly.
        onBackPressedDispatcher.addCallback { handleBackPress() }
        MyExitNativeView.show(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so changes made while the screen was hidden reach
        // purchaseStateFlow.
        viewModel.refreshPurchaseState()
    }

    override fun getContentView(): View {
        return binding.root
    }

    fun sendFeedback() {
        ActivityRouter.sendFeedback(this)
    }

    fun openPrivacy() {
        startActivity(Intent(this, PrivacyActivity::class.java))
    }

    fun rateApp() {
        // The completion callback hides the rate entry and records that rating is done.
        FeedbackDialog.create(this, "com.samplestudio.thumbnail.maker.thumbnail.creator") {
            hideRateItem()
        }.show()
    }

    private fun openLanguagePicker() {
        // A null selection leaves the screen as it is.
        LanguagePickerDialog.newInstance { language: Language? ->
            if (language != null) {
                // Restart the main screen so the new language is applied
                val intent = Intent(this@MainActivity, MainActivity::class.java).apply {
                    // CLEAR_TASK together with NEW_TASK removes every activity in the task, so the
                    // restarted screen is the only one and is built with the new language.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                startActivity(intent)
            }
        }.show(supportFragmentManager, LanguagePickerDialog.TAG)
    }
}
