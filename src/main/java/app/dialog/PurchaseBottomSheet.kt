/*
 * Shows a purchase offer as a bottom sheet that opens fully expanded. After the view is created it
 * listens on RxBus for BillingSetupSuccessEvent on the main scheduler and fills the price and
 * subscribe texts from the event's purchase info, with trial and no-trial wording. The
 * subscription is kept in a DisposableBag. A tap on the subscribe view calls the PurchaseCallback
 * given through setCallback; if none was set, the tap does nothing.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import app.art.RxBus
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solvenor.postermaker.model.BillingSetupSuccessEvent
import app.rx.DisposableBag
import app.rx.MainScheduler
import io.reactivex.rxjava3.functions.Consumer

class PurchaseBottomSheet : BottomSheetDialogFragment() {
    /**
     * Not part of the fragment's saved state; a fragment recreated by the system has no callback
     * until setCallback is called again.
     */
    private var listener: PurchaseCallback? = null
    private val disposables = DisposableBag()

    interface PurchaseCallback {
        fun onConfirm()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bottom_sheet_purchase, container, false)
        return view
    }

    override fun onStart() {
        super.onStart()
        // The fragment's root sits inside the sheet container whose layout params carry the
        // BottomSheetBehavior, so the behavior is looked up on that parent; by onStart the view is
        // attached to it.
        val sheetContainer = this.requireView().getParent() as View
        val behavior = BottomSheetBehavior.from(sheetContainer)
        // Expanded shows the whole sheet at once instead of stopping at the peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tvPrice = view.findViewById<AppCompatTextView>(R.id.tvPrice)
        val tvSubscribe = view.findViewById<AppCompatTextView>(R.id.tvSubscribe)

        // The price views keep their layout text until a BillingSetupSuccessEvent arrives on
        // RxBus. A stream error is shown as a short toast. The bus keeps no event, so this
        // subscribes at once, before the host posts the price of the sheet it has just shown.
        disposables.add(RxBus.observe(BillingSetupSuccessEvent::class.java)
            .observeOn(MainScheduler.get())
            .subscribe(PriceUpdater<BillingSetupSuccessEvent>(tvPrice, this, tvSubscribe), object :
                Consumer<Throwable> {
                @Throws(Exception::class)
                override fun accept(throwable: Throwable) {
                    Toast.makeText(requireContext(), getString(R.string.error), Toast.LENGTH_SHORT)
                        .show()
                }
            })
        )
        // If the layout has no tvSubscribe view, no purchase listener is attached.
        tvSubscribe?.setOnClickListener(::onPurchaseClicked)


    }

    /* ----------------------------------------------------------------------------------------
     * Listeners
     * ----------------------------------------------------------------------------------------
     */

    private fun onPurchaseClicked(view: View) {
        listener?.onConfirm()
    }

    fun setCallback(callback: PurchaseCallback) {
        this.listener = callback
    }

    /**
     * isCancelable controls whether back press and touches outside the sheet dismiss it.
     */
    fun setDialogCancelable(cancelable: Boolean) {
        this.isCancelable = cancelable
    }

    /**
     * Declared generic, but accept casts every item to BillingSetupSuccessEvent; the stream it is
     * given is observed by that class.
     */
    private class PriceUpdater<T : Any>(
        private val mTvPrice: AppCompatTextView?,
        private val mFragment: PurchaseBottomSheet,
        private val mTvTrialInfo: AppCompatTextView?
    ) :
        Consumer<T> {
        fun updatePrice(billingSetupSuccessEvent: BillingSetupSuccessEvent) {
            val info = billingSetupSuccessEvent.purchaseInfo
            // With freeTrialDays 3, the price line formats price_weekly_after_trial with the price
            // and "3" and the button reads continuee_for_free; with 0 or fewer days it formats
            // price_weekly with the price alone and reads continuee.
            if (info.freeTrialDays > 0) {
                var mPrice = mFragment.getString(
                    R.string.price_weekly_after_trial,
                    info.price, info.freeTrialDays.toString()
                )
                mTvPrice?.text = mPrice
                mTvTrialInfo?.setText(mFragment.getString(R.string.continuee_for_free))
            } else {
                var mPrice = mFragment.getString(R.string.price_weekly)
                mPrice = String.format(mPrice, info.price)
                mTvPrice?.text = mPrice
                mTvTrialInfo?.setText(mFragment.getString(R.string.continuee))
            }
        }

        @Throws(Exception::class)
        override fun accept(t: T) {
            // An item of another type would make this cast throw a ClassCastException.
            updatePrice(t as BillingSetupSuccessEvent)
        }

    }


}
