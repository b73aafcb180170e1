/*
 * Stores a user profile in Realm and maps it to and from the Profile DTO. Enum-like settings are
 * kept as their enum names in private strings. Typed getters turn those strings back into enums
 * and return null when no name matches. The companion copies the raw strings in both directions,
 * so values that match no enum survive a round trip unchanged. It also compares a Realm record
 * with a DTO field by field.
 */
package com.android.stretching_app.model.db

import android.text.TextUtils
import com.android.stretching_app.enums.Gender
import com.android.stretching_app.enums.Goal
import com.android.stretching_app.enums.LastDidSplitsItem
import com.android.stretching_app.enums.LevelOfTraining
import com.android.stretching_app.enums.MeasureSystem
import com.android.stretching_app.model.binders.RealmFirestoreMapper
import com.android.stretching_app.model.dto.Profile
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import kotlin.math.roundToInt

open class ProfileRealm : RealmObject() {

    @PrimaryKey
    var id: String = ""

    var name: String = ""
    var avatarUrl: String = ""
    var age: Int = 0

    var weightKg: Float = 0f
        set(value) {
            // Example: 72.46 becomes 724.6, rounds to 725 and is stored as 72.5.
            field = (value * 10).roundToInt() / 10.0f //only with one tenth for precision
        }

    var heightCm: Int = 0

    /**
     * Holds a Gender name; an empty or unknown name reads back as null through gender.
     */
    private var _gender: String = ""

    val gender: Gender?
        get() = Gender.values().firstOrNull { it.name == _gender }

    private var _levelOfTraining: String = ""

    val levelOfTraining: LevelOfTraining?
        get() = LevelOfTraining.values().firstOrNull() { it.name == _levelOfTraining }

    /**
     * This default applies only to new objects; fromFirestoreObject sets 0 when the source has no
     * value.
     */
    var createdAt: Long = System.currentTimeMillis()

    private var _units: String = ""

    /**
     * Unlike the other enum getters, this one is non-null and leaves the lookup to
     * MeasureSystem.get.
     */
    val units: MeasureSystem
        get() = MeasureSystem.get(_units)

    private var _goal: String = ""

    val goal: Goal?
        get() = Goal.values().firstOrNull() { it.name == _goal }

    private var _lastDidSplits: String = ""

    val lastDidSplits: LastDidSplitsItem?
        get() = LastDidSplitsItem.values().firstOrNull() { it.name == _lastDidSplits }

    var leftToSplitsCm: Int = 0

    val nameInitials: String
        get() {
            // "Ann  Marie Lee" gives ["Ann", "Marie"]. The blank filter drops the empty piece left
            // by a double space, so first() never meets an empty string.
            val namePieces = name.split(" ").filter { it.isNotBlank() }.take(2)
            val initialLetters = TextUtils.join("", namePieces.map { it.first().toString() })
            // An empty or whitespace-only name leaves no letters, so "A" is returned.
            return if (initialLetters.isNotBlank()) initialLetters else "A"
        }

    fun setUnits(measureSystem: MeasureSystem) {
        _units = measureSystem.name
    }

    fun setGender(gender: Gender) {
        _gender = gender.name
    }

    /**
     * The string is stored unchecked; one that matches no Gender makes gender return null.
     */
    fun setGender(gender: String?) {
        _gender = gender ?: ""
    }

    /**
     * Null clears the stored value to "".
     */
    fun setLevelOfTraining(levelOfTraining: LevelOfTraining?) {
        _levelOfTraining = levelOfTraining?.name ?: ""
    }

    fun setGoal(goal: Goal?) {
        _goal = goal?.name ?: ""
    }

    fun setLastDidSplits(lastDidSplitsSelected: LastDidSplitsItem?) {
        _lastDidSplits = lastDidSplitsSelected?.name ?: ""
    }

    companion object : RealmFirestoreMapper<ProfileRealm, Profile> {

        @Synchronized
        override fun toFirestoreObject(src: ProfileRealm): Profile {
            return Profile().apply {
                id = src.id
                name = src.name
                avatarUrl = src.avatarUrl
                age = src.age
                weightKg = src.weightKg
                heightCm = src.heightCm
                gender = src._gender
                levelOfTraining = src._levelOfTraining
                createdAt = src.createdAt
                goal = src._goal
                units = src._units
                lastDidSplits = src._lastDidSplits
                leftToSplitsCm = src.leftToSplitsCm
            }
        }

        override fun fromFirestoreObject(src: Profile): ProfileRealm {
            return ProfileRealm().apply {
                id = src.id
                name = src.name.orEmpty()
                avatarUrl = src.avatarUrl.orEmpty()
                age = src.age ?: 0
                // This assignment goes through the weightKg setter, so imported weights are
                // rounded to one decimal.
                weightKg = src.weightKg ?: 0f
                heightCm = src.heightCm ?: 0
                _gender = src.gender ?: ""
                _levelOfTraining = src.levelOfTraining ?: ""
                createdAt = src.createdAt ?: 0
                _goal = src.goal ?: ""
                _units = src.units ?: ""
                _lastDidSplits = src.lastDidSplits ?: ""
                leftToSplitsCm = src.leftToSplitsCm ?: 0
            }
        }

        /**
         * Two nulls compare as the same, because every comparison becomes null == null. The Realm
         * side holds the defaults filled in on import, while the DTO may hold null. So a Profile
         * with a null field compares unequal to the record built from it, and so does an unrounded
         * weight.
         */
        @Synchronized override fun isContentTheSame(r: ProfileRealm?, f: Profile?): Boolean {
            return r?.id == f?.id
                && r?.name == f?.name
                && r?.avatarUrl == f?.avatarUrl
                && r?.age == f?.age
                && r?.weightKg == f?.weightKg
                && r?.heightCm == f?.heightCm
                && r?._gender == f?.gender
                && r?._levelOfTraining == f?.levelOfTraining
                && r?.createdAt == f?.createdAt
                && r?._goal == f?.goal
                && r?._units == f?.units
                && r?._lastDidSplits == f?.lastDidSplits
                && r?.leftToSplitsCm == f?.leftToSplitsCm
        }

    }

}
