/*
 * Stand-in for Firebase Realtime Database (its Kotlin extensions), which no registry here serves;
 * holds only the members this app calls.
 */
package com.google.firebase.database.ktx

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.ktx.Firebase

val Firebase.database: FirebaseDatabase
    get() = FirebaseDatabase.getInstance()
