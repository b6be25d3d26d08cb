// Stand-in for Firebase's Kotlin entry point (com.google.firebase:firebase-common-ktx is not served).
package com.google.firebase.ktx

object Firebase
