package utils

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/** Holds the purchases and pending purchases the store reported and the product details it answered. */
class PurchaseManager private constructor() {

    private val purchases = mutableListOf<Purchase>()
    private val pendingPurchases = mutableListOf<Purchase>()
    private val products = linkedMapOf<String, ProductDetails>()

    /**
     * Returns a copy, so callers may iterate it while the held list changes.
     */
    @Synchronized fun getPurchases(): List<Purchase> = purchases.toList()

    @Synchronized fun setPurchases(list: List<Purchase>) {
        purchases.clear()
        purchases.addAll(list)
    }

    @Synchronized fun addPurchases(list: List<Purchase>) {
        // Skips purchases already held, by equality. Duplicates inside the given list are all
        // still added.
        purchases.addAll(list.filter { it !in purchases })
    }

    @Synchronized fun clearPurchases() = purchases.clear()

    @Synchronized fun getPendingPurchases(): List<Purchase> = pendingPurchases.toList()

    @Synchronized fun addPendingPurchase(purchase: Purchase) {
        pendingPurchases.add(purchase)
    }

    @Synchronized fun clearPendingPurchases() = pendingPurchases.clear()

    /** A purchase in neither the purchased nor the pending state grants nothing and is dropped. */
    @Synchronized fun handleUnspecifiedPurchase(purchase: Purchase) {
        // Removes only the first equal entry from each list. Absent entries are ignored.
        purchases.remove(purchase)
        pendingPurchases.remove(purchase)
    }

    /** True when a held purchase is for the given product. */
    @Synchronized fun isPurchased(productId: String): Boolean = purchases.any { productId in it.products }

    @Synchronized fun hasPurchase(): Boolean = purchases.isNotEmpty()

    @Synchronized fun saveProductDetails(details: ProductDetails) {
        // Keyed by product id. A later detail for the same id replaces the earlier one and keeps
        // its position.
        products[details.productId] = details
    }

    @Synchronized fun saveProductDetailsList(list: List<ProductDetails>) = list.forEach(::saveProductDetails)

    @Synchronized fun setProductDetail(list: List<ProductDetails>) {
        // Replaces everything: ids missing from the new list are dropped.
        products.clear()
        saveProductDetailsList(list)
    }

    @Synchronized fun getProduct(productId: String): ProductDetails? = products[productId]

    companion object {
        /**
         * Created with the companion, one per process.
         */
        private val instance = PurchaseManager()

        @JvmStatic
        fun getInstance(): PurchaseManager = instance
    }
}
