// Stand-in for Firebase Storage (no Google server here): the Kotlin entry point Firebase.storage.
package com.google.firebase.storage

import com.google.firebase.Firebase

val Firebase.storage: FirebaseStorage
    get() = FirebaseStorage.getInstance()
