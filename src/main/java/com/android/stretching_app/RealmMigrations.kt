/*
 * Migrates the local Realm schema, adding the diet plan object types when a database at schema
 * version 0 is opened. Types are created under the simple names of their model classes, and fields
 * are added through chained calls.
 */
package com.android.stretching_app

import com.android.stretching_app.model.db.CompletedDayDietPlanRealm
import com.android.stretching_app.model.db.DayDietPlanRealm
import com.android.stretching_app.model.db.DietPlanRealm
import com.android.stretching_app.model.db.DietPlanRecommendationRealm
import com.android.stretching_app.model.db.LocalizedTextRealm

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration
import io.realm.RealmSchema

class RealmMigrations : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // Only a database at old version 0 is changed; for any other old version the schema is
        // left as it is, and newVersion is not consulted.
        if (oldVersion == 0L) {
            val schema = realm.schema
            migrateTo1(schema)
        }
    }


    /**
     * Order matters: the recommendation and day types are created before DietPlanRealm because its
     * list fields look them up. LocalizedTextRealm must already be in the schema, otherwise
     * schema.get returns null and the !! throws.
     */
    private fun migrateTo1(schema: RealmSchema) {
        schema.create(DietPlanRecommendationRealm::class.java.simpleName)
            ?.addField("order", Int::class.javaPrimitiveType)
            ?.addRealmObjectField(
                "description",
                schema.get(LocalizedTextRealm::class.java.simpleName)!!
            )
        schema.create(DayDietPlanRealm::class.java.simpleName)
            ?.addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
            ?.addField("order", Int::class.javaPrimitiveType)
            ?.addRealmObjectField(
                "description",
                schema.get(LocalizedTextRealm::class.java.simpleName)!!
            )
        // Links to text objects and to lists of recommendation and day objects; status is a
        // required string.
        schema.create(DietPlanRealm::class.java.simpleName)
            ?.addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
            ?.addRealmObjectField(
                "name",
                schema.get(LocalizedTextRealm::class.java.simpleName)!!
            )
            ?.addRealmObjectField(
                "fullDescription",
                schema.get(LocalizedTextRealm::class.java.simpleName)!!
            )
            ?.addRealmObjectField(
                "shortDescription",
                schema.get(LocalizedTextRealm::class.java.simpleName)!!
            )
            ?.addRealmObjectField(
                "recommendationsText",
                schema.get(LocalizedTextRealm::class.java.simpleName)!!
            )
            ?.addRealmListField(
                "recommendations",
                schema.get(DietPlanRecommendationRealm::class.java.simpleName)!!
            )
            ?.addRealmListField(
                "days",
                schema.get(DayDietPlanRealm::class.java.simpleName)!!
            )
            ?.addField("status", String::class.java, FieldAttribute.REQUIRED)

        // Refers to the user, plan and day by id strings rather than by links; completedAt is a
        // primitive long, so it cannot hold null.
        schema.create(CompletedDayDietPlanRealm::class.java.simpleName)
            ?.addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
            ?.addField("userId", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("dietPlanId", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("dayId", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("completedAt", Long::class.javaPrimitiveType)
    }
}
