// Stand-in for Firebase Realtime Database (no Google server here): the Kotlin entry point Firebase.database.
package com.google.firebase.database

import com.google.firebase.Firebase

val Firebase.database: FirebaseDatabase
    get() = FirebaseDatabase.getInstance()
