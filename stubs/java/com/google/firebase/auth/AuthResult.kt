// Stand-in for Firebase Auth's AuthResult (not served here): the outcome of a sign-in, carrying
// the signed-in user.
package com.google.firebase.auth

class AuthResult internal constructor(val user: FirebaseUser?)
