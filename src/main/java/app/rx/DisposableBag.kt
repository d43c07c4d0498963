package app.rx

import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Only another name; it behaves exactly as CompositeDisposable.
 */
typealias DisposableBag = CompositeDisposable
