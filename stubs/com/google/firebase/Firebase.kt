// Stand-in for Firebase (no Google service here): the Kotlin entry point that Firebase.storage and Firebase.database extend.
package com.google.firebase

object Firebase
