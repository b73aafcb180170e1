// Stand-in for Realm Java's RealmObjectSchema (Realm is served only as Android-native code, which
// cannot load on the JVM). The in-memory store needs no schema, so the fields are not recorded.
package io.realm

class RealmObjectSchema internal constructor() {
    fun addField(fieldName: String, fieldType: Class<*>?, vararg attributes: FieldAttribute): RealmObjectSchema = this

    fun addRealmObjectField(fieldName: String, objectSchema: RealmObjectSchema): RealmObjectSchema = this

    fun addRealmListField(fieldName: String, objectSchema: RealmObjectSchema): RealmObjectSchema = this
}
