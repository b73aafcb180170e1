// Stand-in for Realm Java's OrderedCollectionChangeSet (Realm is served only as Android-native
// code, which cannot load on the JVM). Deletions are indices in the collection before the commit;
// insertions and changes are indices after it.
package io.realm

class OrderedCollectionChangeSet internal constructor(
    val deletions: IntArray,
    val insertions: IntArray,
    val changes: IntArray
)
