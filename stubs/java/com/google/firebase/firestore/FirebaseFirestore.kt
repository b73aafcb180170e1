// Stand-in for Cloud Firestore (com.google.firebase.firestore.FirebaseFirestore, not served here):
// a small server in memory. At start it holds the content of firestore.json on the class path
// ({collection: {document id: fields}}). Documents are kept as Gson trees: set() stores
// Gson.toJsonTree(object), toObject() reads them back with Gson, so fields map by name.
// Query results come back as completed Tasks; snapshot listeners get their snapshots on the main
// thread, first every document as ADDED, then one snapshot for each later change.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.InputStreamReader

class FirebaseFirestore private constructor() {

    internal val gson = Gson()

    // collection name -> document id -> fields, in the order the documents were added
    private val collections = HashMap<String, LinkedHashMap<String, JsonObject>>()
    private val listeners = HashMap<String, MutableList<EventListener<QuerySnapshot>>>()

    init {
        val stream = FirebaseFirestore::class.java.classLoader!!.getResourceAsStream("firestore.json")
        val content = InputStreamReader(stream, Charsets.UTF_8).use { gson.fromJson(it, JsonObject::class.java) }
        for ((name, documents) in content.entrySet()) {
            val collection = collections.getOrPut(name) { LinkedHashMap() }
            for ((id, fields) in documents.asJsonObject.entrySet()) {
                collection[id] = fields.asJsonObject
            }
        }
    }

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    @Synchronized
    internal fun find(collectionName: String, matches: (JsonObject) -> Boolean): QuerySnapshot =
        firstSnapshot(documentsOf(collectionName).filter { matches(it.fields) })

    /**
     * Stores the fields of a document, or removes it when fields is null, and tells the
     * collection's listeners. A write that changes nothing tells nobody.
     */
    @Synchronized
    internal fun write(collectionName: String, id: String, fields: JsonObject?) {
        val collection = collections.getOrPut(collectionName) { LinkedHashMap() }
        val old = collection[id]
        val type = when {
            fields == old -> return
            fields == null -> DocumentChange.Type.REMOVED
            old == null -> DocumentChange.Type.ADDED
            else -> DocumentChange.Type.MODIFIED
        }
        if (fields == null) collection.remove(id) else collection[id] = fields
        val document = QueryDocumentSnapshot(DocumentReference(this, collectionName, id), fields ?: old!!)
        val snapshot = QuerySnapshot(documentsOf(collectionName), listOf(DocumentChange(type, document)))
        listeners[collectionName]?.forEach { deliver(it, snapshot) }
    }

    @Synchronized
    internal fun listen(collectionName: String, listener: EventListener<QuerySnapshot>): ListenerRegistration {
        listeners.getOrPut(collectionName) { ArrayList() }.add(listener)
        deliver(listener, firstSnapshot(documentsOf(collectionName)))
        return ListenerRegistration { synchronized(this) { listeners[collectionName]?.remove(listener) } }
    }

    private fun documentsOf(collectionName: String): List<QueryDocumentSnapshot> =
        collections[collectionName].orEmpty().map { (id, fields) ->
            QueryDocumentSnapshot(DocumentReference(this, collectionName, id), fields)
        }

    private fun firstSnapshot(documents: List<QueryDocumentSnapshot>): QuerySnapshot =
        QuerySnapshot(documents, documents.map { DocumentChange(DocumentChange.Type.ADDED, it) })

    private fun deliver(listener: EventListener<QuerySnapshot>, snapshot: QuerySnapshot) {
        Handler(Looper.getMainLooper()).post { listener.onEvent(snapshot, null) }
    }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}
