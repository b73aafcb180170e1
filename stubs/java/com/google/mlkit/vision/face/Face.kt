// Stand-in for ML Kit face detection (com.google.mlkit:face-detection, not served here): one face
// found in an image. The stand-in detector finds none, so none is ever made.
package com.google.mlkit.vision.face

class Face private constructor()
