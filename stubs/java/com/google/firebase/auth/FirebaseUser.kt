// Stand-in for Firebase Auth's FirebaseUser (not served here): a signed-in user, known by its uid.
package com.google.firebase.auth

class FirebaseUser internal constructor(val uid: String)
