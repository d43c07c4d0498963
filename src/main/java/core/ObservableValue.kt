package core

import androidx.lifecycle.MutableLiveData

/** A LiveData that its owner sets. */
class ObservableValue<T> : MutableLiveData<T>()
