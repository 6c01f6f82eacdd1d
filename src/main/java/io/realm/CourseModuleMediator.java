/*
 * Routes persistence operations for a fixed set of seventeen model classes to the matching
 * per-class proxy types. Each method first settles which model class it is handling. That class
 * comes either from an explicit Class argument or from the runtime class of an object. The method
 * then walks an if/else chain of Class.equals tests and calls the static method of the same name
 * on that model's proxy. A class that matches no branch ends at the thrown missing-proxy
 * exception. The class set, the schema map and every dispatch chain list the same classes, so a
 * model class added to one of them needs an entry in all of them.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import ru.sollenix.vocaberry.domain.firebase.CourseFromZero;
import ru.sollenix.vocaberry.domain.firebase.DictionaryText;
import ru.sollenix.vocaberry.domain.firebase.DictionaryTextMapper;
import ru.sollenix.vocaberry.domain.firebase.EducationDictionary;
import ru.sollenix.vocaberry.domain.firebase.EducationDictionaryRealm;
import ru.sollenix.vocaberry.domain.firebase.ExerciseFromZero;
import ru.sollenix.vocaberry.domain.firebase.FbCourse;
import ru.sollenix.vocaberry.domain.firebase.FbExercise;
import ru.sollenix.vocaberry.domain.firebase.FbLesson;
import ru.sollenix.vocaberry.domain.firebase.FbLessonSimplicitySettings;
import ru.sollenix.vocaberry.domain.firebase.FbText;
import ru.sollenix.vocaberry.domain.firebase.LessonFromZero;
import ru.sollenix.vocaberry.domain.firebase.SectionFromZero;
import ru.sollenix.vocaberry.domain.firebase.VoiceHitsModel;
import ru.sollenix.vocaberry.domain.firebase.VoiceHitsRealm;
import ru.sollenix.vocaberry.utils.FbTextMapper;
import ru.sollenix.vocaberry.utils.StringMapper;

/**
 * Marks this class as a Realm module. The class itself is package-private, so only code in the
 * io.realm package can refer to it by name.
 */
@RealmModule
class CourseModuleMediator extends RealmProxyMediator {

    /**
     * Assigned once by the static initializer below and never reassigned. getModelClasses returns
     * this same instance on every call.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // HashSet is backed by a HashMap, so capacity 17 is rounded up to a 32-slot table with a
        // resize threshold of 24 at the default 0.75 load factor. The seventeen adds below
        // therefore never trigger a rehash. The set's iteration order is not the order of these
        // add calls.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(17);
        // Each entry is a model class, never a proxy class. Because HashSet ignores duplicates,
        // listing a class twice would leave the size at seventeen rather than eighteen.
        modelClasses.add(FbTextMapper.class);
        modelClasses.add(ExerciseFromZero.class);
        modelClasses.add(FbExercise.class);
        modelClasses.add(EducationDictionary.class);
        modelClasses.add(FbLesson.class);
        modelClasses.add(VoiceHitsModel.class);
        modelClasses.add(LessonFromZero.class);
        modelClasses.add(DictionaryText.class);
        modelClasses.add(DictionaryTextMapper.class);
        modelClasses.add(FbLessonSimplicitySettings.class);
        modelClasses.add(VoiceHitsRealm.class);
        modelClasses.add(EducationDictionaryRealm.class);
        modelClasses.add(StringMapper.class);
        modelClasses.add(FbCourse.class);
        modelClasses.add(FbText.class);
        modelClasses.add(CourseFromZero.class);
        modelClasses.add(SectionFromZero.class);
        // The unmodifiable view makes any add or remove through getModelClasses throw
        // UnsupportedOperationException. The local modelClasses reference goes out of scope here,
        // so no code keeps a way to mutate the backing set.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new HashMap on every call rather than caching one, so a caller may change the
     * returned map without affecting later calls. Each value comes from the static
     * getExpectedObjectSchemaInfo of the proxy paired with that key.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // As with the class set, capacity 17 yields a 32-slot table with threshold 24, so the
        // seventeen puts below fit without a resize.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(17);
        // Proxy class names are the model's package with dots replaced by underscores, plus the
        // simple name and "RealmProxy". For example, ru.sollenix.vocaberry.utils.FbTextMapper
        // becomes ru_sollenix_vocaberry_utils_FbTextMapperRealmProxy.
        infoMap.put(FbTextMapper.class, ru_sollenix_vocaberry_utils_FbTextMapperRealmProxy.getExpectedObjectSchemaInfo());
        // Each key must be paired with the proxy of the same model class. Mixing two pairs up
        // would file one model's expected schema under another model's key, and no check here
        // would notice.
        infoMap.put(ExerciseFromZero.class, ru_sollenix_vocaberry_domain_firebase_ExerciseFromZeroRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FbExercise.class, ru_sollenix_vocaberry_domain_firebase_FbExerciseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(EducationDictionary.class, ru_sollenix_vocaberry_domain_firebase_EducationDictionaryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FbLesson.class, ru_sollenix_vocaberry_domain_firebase_FbLessonRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(VoiceHitsModel.class, ru_sollenix_vocaberry_domain_firebase_VoiceHitsModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LessonFromZero.class, ru_sollenix_vocaberry_domain_firebase_LessonFromZeroRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(DictionaryText.class, ru_sollenix_vocaberry_domain_firebase_DictionaryTextRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(DictionaryTextMapper.class, ru_sollenix_vocaberry_domain_firebase_DictionaryTextMapperRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FbLessonSimplicitySettings.class, ru_sollenix_vocaberry_domain_firebase_FbLessonSimplicitySettingsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(VoiceHitsRealm.class, ru_sollenix_vocaberry_domain_firebase_VoiceHitsRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(EducationDictionaryRealm.class, ru_sollenix_vocaberry_domain_firebase_EducationDictionaryRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(StringMapper.class, ru_sollenix_vocaberry_utils_StringMapperRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FbCourse.class, ru_sollenix_vocaberry_domain_firebase_FbCourseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FbText.class, ru_sollenix_vocaberry_domain_firebase_FbTextRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CourseFromZero.class, ru_sollenix_vocaberry_domain_firebase_CourseFromZeroRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SectionFromZero.class, ru_sollenix_vocaberry_domain_firebase_SectionFromZeroRealmProxy.getExpectedObjectSchemaInfo());
        // Holds exactly the keys put above. Nothing compares it with MODEL_CLASSES, so a class
        // missing here but present in the set would simply have no entry.
        return infoMap;
    }

    /**
     * Produces the column metadata for one model class from the given schema info. The returned
     * object is the proxy-specific ColumnInfo subtype, the same kind that copyOrUpdate below casts
     * the schema's column info back to.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Runs before the chain. Any class that passes it but matches no branch still ends at the
        // final throw, so an unknown class always ends in an exception.
        checkClass(clazz);

        // Class.equals compares the exact class. A subclass of FbTextMapper, including its proxy
        // class, therefore does not match this branch. The other methods that read the class from
        // an object first map proxies to their superclass for this reason.
        if (clazz.equals(FbTextMapper.class)) {
            return ru_sollenix_vocaberry_utils_FbTextMapperRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ExerciseFromZero.class)) {
            return ru_sollenix_vocaberry_domain_firebase_ExerciseFromZeroRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FbExercise.class)) {
            return ru_sollenix_vocaberry_domain_firebase_FbExerciseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(EducationDictionary.class)) {
            return ru_sollenix_vocaberry_domain_firebase_EducationDictionaryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FbLesson.class)) {
            // The branch order is the same as the add order in the static initializer, which makes
            // it easier to check that every class has a branch in each chain.
            return ru_sollenix_vocaberry_domain_firebase_FbLessonRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(VoiceHitsModel.class)) {
            return ru_sollenix_vocaberry_domain_firebase_VoiceHitsModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LessonFromZero.class)) {
            return ru_sollenix_vocaberry_domain_firebase_LessonFromZeroRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DictionaryText.class)) {
            return ru_sollenix_vocaberry_domain_firebase_DictionaryTextRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DictionaryTextMapper.class)) {
            return ru_sollenix_vocaberry_domain_firebase_DictionaryTextMapperRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FbLessonSimplicitySettings.class)) {
            return ru_sollenix_vocaberry_domain_firebase_FbLessonSimplicitySettingsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(VoiceHitsRealm.class)) {
            return ru_sollenix_vocaberry_domain_firebase_VoiceHitsRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(EducationDictionaryRealm.class)) {
            return ru_sollenix_vocaberry_domain_firebase_EducationDictionaryRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(StringMapper.class)) {
            return ru_sollenix_vocaberry_utils_StringMapperRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FbCourse.class)) {
            return ru_sollenix_vocaberry_domain_firebase_FbCourseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FbText.class)) {
            return ru_sollenix_vocaberry_domain_firebase_FbTextRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CourseFromZero.class)) {
            return ru_sollenix_vocaberry_domain_firebase_CourseFromZeroRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SectionFromZero.class)) {
            return ru_sollenix_vocaberry_domain_firebase_SectionFromZeroRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached only when clazz equals none of the seventeen model classes. The exception
            // comes from the base class, and throwing it here prevents the method from ever
            // returning null for an unknown class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the name as a fixed string literal per branch rather than calling getSimpleName on
     * the class. For each listed model the literal matches the class's simple name, so renaming a
     * model class without editing its literal here would leave the two different.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // For example, clazz = FbTextMapper.class returns "FbTextMapper". A proxy class passed
        // here equals no model class, so it either fails in checkClass or falls through to the
        // throw; either way no name is returned.
        if (clazz.equals(FbTextMapper.class)) {
            return "FbTextMapper";
        } else if (clazz.equals(ExerciseFromZero.class)) {
            return "ExerciseFromZero";
        } else if (clazz.equals(FbExercise.class)) {
            return "FbExercise";
        } else if (clazz.equals(EducationDictionary.class)) {
            return "EducationDictionary";
        } else if (clazz.equals(FbLesson.class)) {
            return "FbLesson";
        } else if (clazz.equals(VoiceHitsModel.class)) {
            return "VoiceHitsModel";
        } else if (clazz.equals(LessonFromZero.class)) {
            return "LessonFromZero";
        } else if (clazz.equals(DictionaryText.class)) {
            return "DictionaryText";
        } else if (clazz.equals(DictionaryTextMapper.class)) {
            return "DictionaryTextMapper";
        } else if (clazz.equals(FbLessonSimplicitySettings.class)) {
            return "FbLessonSimplicitySettings";
        } else if (clazz.equals(VoiceHitsRealm.class)) {
            return "VoiceHitsRealm";
        } else if (clazz.equals(EducationDictionaryRealm.class)) {
            return "EducationDictionaryRealm";
        } else if (clazz.equals(StringMapper.class)) {
            return "StringMapper";
        } else if (clazz.equals(FbCourse.class)) {
            return "FbCourse";
        } else if (clazz.equals(FbText.class)) {
            return "FbText";
        } else if (clazz.equals(CourseFromZero.class)) {
            return "CourseFromZero";
        } else if (clazz.equals(SectionFromZero.class)) {
            return "SectionFromZero";
        } else {
            // Reached for any class without a branch, so every call that returns does so with one
            // of the seventeen literals above.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates an empty proxy bound to an existing row. The realm, row, column info, default-value
     * flag and excluded field list are not passed to the constructor. Instead they are placed in
     * the shared object context first, and the no-argument proxy constructor is then called while
     * the context holds them.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // Fetched once into a local so that set and clear act on the same context object.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The cast to BaseRealm is evaluated as an argument, so a baseRealm of another type
            // throws ClassCastException before the context is touched. Setting the context before
            // checkClass means the finally block always has this call's values to clear, even when
            // checkClass throws.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(FbTextMapper.class)) {
                // clazz.cast checks at run time that the new proxy is an instance of clazz and
                // returns it typed as E. It succeeds because a proxy's superclass is its model
                // class, the same relation the other methods rely on when they call getSuperclass.
                return clazz.cast(new ru_sollenix_vocaberry_utils_FbTextMapperRealmProxy());
            } else if (clazz.equals(ExerciseFromZero.class)) {
                return clazz.cast(new ru_sollenix_vocaberry_domain_firebase_ExerciseFromZeroRealmProxy());
            } else if (clazz.equals(FbExercise.class)) {
                return clazz.cast(new ru_sollenix_vocaberry_domain_firebase_FbExerciseRealmProxy());
            } else if (clazz.equals(EducationDictionary.class)) {
                return clazz.cast(new ru_sollenix_vocaberry_domain_firebase_EducationDictionaryRealmProxy());
            } else if (clazz.equals(FbLesson.class)) {
                return clazz.cast(new ru_sollenix_vocaberry_domain_firebase_FbLessonRealmProxy());
            } else if (clazz.equals(VoiceHitsModel.class)) {
                return clazz.cast(new ru_sollenix_vocaberry_domain_firebase_VoiceHitsModelRealmProxy());
            } else if (clazz.equals(LessonFromZero.class)) {
                // Each branch calls a constructor with no arguments. Everything the new object is
                // tied to therefore comes from the context set just before, not from anything
                // visible on this line.
                return clazz.cast(new ru_sollenix_vocaberry_domain_firebase_LessonFromZeroRealmProxy());
            } else if (clazz.equals(DictionaryText.class)) {
                return clazz.cast(new ru_sollenix_vocaberry_domain_firebase_DictionaryTextRealmProxy());
            } else if (clazz.equals(DictionaryTextMapper.class)) {
                return clazz.cast(new ru_sollenix_vocaberry_domain_firebase_DictionaryTextMapperRealmProxy());
            } else if (clazz.equals(FbLessonSimplicitySettings.class)) {
                return clazz.cast(new ru_sollenix_vocaberry_domain_firebase_FbLessonSimplicitySettingsRealmProxy());
            } else if (clazz.equals(VoiceHitsRealm.class)) {
                return clazz.cast(new ru_sollenix_vocaberry_domain_firebase_VoiceHitsRealmRealmProxy());
            } else if (clazz.equals(EducationDictionaryRealm.class)) {
                return clazz.cast(new ru_sollenix_vocaberry_domain_firebase_EducationDictionaryRealmRealmProxy());
            } else if (clazz.equals(StringMapper.class)) {
                return clazz.cast(new ru_sollenix_vocaberry_utils_StringMapperRealmProxy());
            } else if (clazz.equals(FbCourse.class)) {
                return clazz.cast(new ru_sollenix_vocaberry_domain_firebase_FbCourseRealmProxy());
            } else if (clazz.equals(FbText.class)) {
                return clazz.cast(new ru_sollenix_vocaberry_domain_firebase_FbTextRealmProxy());
            } else if (clazz.equals(CourseFromZero.class)) {
                return clazz.cast(new ru_sollenix_vocaberry_domain_firebase_CourseFromZeroRealmProxy());
            } else if (clazz.equals(SectionFromZero.class)) {
                return clazz.cast(new ru_sollenix_vocaberry_domain_firebase_SectionFromZeroRealmProxy());
            } else {
                // Thrown inside the try block, so the finally block still clears the context on
                // this path.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally removes this call's realm, row and column info whether the
            // method returns or throws. A later construction on the same context cannot pick up
            // values left over from this one.
            objectContext.clear();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the shared unmodifiable set itself, not a copy, so repeated calls return the
        // identical object.
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into the realm or updates it, as decided by the update flag and by the
     * proxy's own copyOrUpdate. There is no checkClass call, so the class comes from the object
     * itself, and an unknown class reaches the final throw.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (obj instanceof RealmObjectProxy) ? (Class<E>) obj.getClass().getSuperclass() : (Class<E>) obj.getClass();

        // Only the exact model class matches, which is why a proxy instance is mapped to its
        // superclass just above.
        if (clazz.equals(FbTextMapper.class)) {
            // The schema's column info for this model is cast to the proxy's own ColumnInfo
            // subtype. If the schema held a different ColumnInfo type for this class, the cast
            // would throw ClassCastException before any copying starts.
            ru_sollenix_vocaberry_utils_FbTextMapperRealmProxy.FbTextMapperColumnInfo columnInfo = (ru_sollenix_vocaberry_utils_FbTextMapperRealmProxy.FbTextMapperColumnInfo) realm.getSchema().getColumnInfo(FbTextMapper.class);
            // The caller's cache map and import flags are passed straight down. Every object the
            // proxy reaches while copying this one therefore works with the same cache for the
            // whole call.
            return clazz.cast(ru_sollenix_vocaberry_utils_FbTextMapperRealmProxy.copyOrUpdate(realm, columnInfo, (FbTextMapper) obj, update, cache, flags));
        } else if (clazz.equals(ExerciseFromZero.class)) {
            ru_sollenix_vocaberry_domain_firebase_ExerciseFromZeroRealmProxy.ExerciseFromZeroColumnInfo columnInfo = (ru_sollenix_vocaberry_domain_firebase_ExerciseFromZeroRealmProxy.ExerciseFromZeroColumnInfo) realm.getSchema().getColumnInfo(ExerciseFromZero.class);
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_ExerciseFromZeroRealmProxy.copyOrUpdate(realm, columnInfo, (ExerciseFromZero) obj, update, cache, flags));
        } else if (clazz.equals(FbExercise.class)) {
            ru_sollenix_vocaberry_domain_firebase_FbExerciseRealmProxy.FbExerciseColumnInfo columnInfo = (ru_sollenix_vocaberry_domain_firebase_FbExerciseRealmProxy.FbExerciseColumnInfo) realm.getSchema().getColumnInfo(FbExercise.class);
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_FbExerciseRealmProxy.copyOrUpdate(realm, columnInfo, (FbExercise) obj, update, cache, flags));
        } else if (clazz.equals(EducationDictionary.class)) {
            ru_sollenix_vocaberry_domain_firebase_EducationDictionaryRealmProxy.EducationDictionaryColumnInfo columnInfo = (ru_sollenix_vocaberry_domain_firebase_EducationDictionaryRealmProxy.EducationDictionaryColumnInfo) realm.getSchema().getColumnInfo(EducationDictionary.class);
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_EducationDictionaryRealmProxy.copyOrUpdate(realm, columnInfo, (EducationDictionary) obj, update, cache, flags));
        } else if (clazz.equals(FbLesson.class)) {
            // FbLesson follows the same pattern as every branch: read the column info for this
            // exact class from the realm's schema, then pass it together with the typed object to
            // the proxy.
            ru_sollenix_vocaberry_domain_firebase_FbLessonRealmProxy.FbLessonColumnInfo columnInfo = (ru_sollenix_vocaberry_domain_firebase_FbLessonRealmProxy.FbLessonColumnInfo) realm.getSchema().getColumnInfo(FbLesson.class);
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_FbLessonRealmProxy.copyOrUpdate(realm, columnInfo, (FbLesson) obj, update, cache, flags));
        } else if (clazz.equals(VoiceHitsModel.class)) {
            ru_sollenix_vocaberry_domain_firebase_VoiceHitsModelRealmProxy.VoiceHitsModelColumnInfo columnInfo = (ru_sollenix_vocaberry_domain_firebase_VoiceHitsModelRealmProxy.VoiceHitsModelColumnInfo) realm.getSchema().getColumnInfo(VoiceHitsModel.class);
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_VoiceHitsModelRealmProxy.copyOrUpdate(realm, columnInfo, (VoiceHitsModel) obj, update, cache, flags));
        } else if (clazz.equals(LessonFromZero.class)) {
            ru_sollenix_vocaberry_domain_firebase_LessonFromZeroRealmProxy.LessonFromZeroColumnInfo columnInfo = (ru_sollenix_vocaberry_domain_firebase_LessonFromZeroRealmProxy.LessonFromZeroColumnInfo) realm.getSchema().getColumnInfo(LessonFromZero.class);
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_LessonFromZeroRealmProxy.copyOrUpdate(realm, columnInfo, (LessonFromZero) obj, update, cache, flags));
        } else if (clazz.equals(DictionaryText.class)) {
            ru_sollenix_vocaberry_domain_firebase_DictionaryTextRealmProxy.DictionaryTextColumnInfo columnInfo = (ru_sollenix_vocaberry_domain_firebase_DictionaryTextRealmProxy.DictionaryTextColumnInfo) realm.getSchema().getColumnInfo(DictionaryText.class);
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_DictionaryTextRealmProxy.copyOrUpdate(realm, columnInfo, (DictionaryText) obj, update, cache, flags));
        } else if (clazz.equals(DictionaryTextMapper.class)) {
            ru_sollenix_vocaberry_domain_firebase_DictionaryTextMapperRealmProxy.DictionaryTextMapperColumnInfo columnInfo = (ru_sollenix_vocaberry_domain_firebase_DictionaryTextMapperRealmProxy.DictionaryTextMapperColumnInfo) realm.getSchema().getColumnInfo(DictionaryTextMapper.class);
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_DictionaryTextMapperRealmProxy.copyOrUpdate(realm, columnInfo, (DictionaryTextMapper) obj, update, cache, flags));
        } else if (clazz.equals(FbLessonSimplicitySettings.class)) {
            ru_sollenix_vocaberry_domain_firebase_FbLessonSimplicitySettingsRealmProxy.FbLessonSimplicitySettingsColumnInfo columnInfo = (ru_sollenix_vocaberry_domain_firebase_FbLessonSimplicitySettingsRealmProxy.FbLessonSimplicitySettingsColumnInfo) realm.getSchema().getColumnInfo(FbLessonSimplicitySettings.class);
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_FbLessonSimplicitySettingsRealmProxy.copyOrUpdate(realm, columnInfo, (FbLessonSimplicitySettings) obj, update, cache, flags));
        } else if (clazz.equals(VoiceHitsRealm.class)) {
            ru_sollenix_vocaberry_domain_firebase_VoiceHitsRealmRealmProxy.VoiceHitsRealmColumnInfo columnInfo = (ru_sollenix_vocaberry_domain_firebase_VoiceHitsRealmRealmProxy.VoiceHitsRealmColumnInfo) realm.getSchema().getColumnInfo(VoiceHitsRealm.class);
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_VoiceHitsRealmRealmProxy.copyOrUpdate(realm, columnInfo, (VoiceHitsRealm) obj, update, cache, flags));
        } else if (clazz.equals(EducationDictionaryRealm.class)) {
            ru_sollenix_vocaberry_domain_firebase_EducationDictionaryRealmRealmProxy.EducationDictionaryRealmColumnInfo columnInfo = (ru_sollenix_vocaberry_domain_firebase_EducationDictionaryRealmRealmProxy.EducationDictionaryRealmColumnInfo) realm.getSchema().getColumnInfo(EducationDictionaryRealm.class);
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_EducationDictionaryRealmRealmProxy.copyOrUpdate(realm, columnInfo, (EducationDictionaryRealm) obj, update, cache, flags));
        } else if (clazz.equals(StringMapper.class)) {
            ru_sollenix_vocaberry_utils_StringMapperRealmProxy.StringMapperColumnInfo columnInfo = (ru_sollenix_vocaberry_utils_StringMapperRealmProxy.StringMapperColumnInfo) realm.getSchema().getColumnInfo(StringMapper.class);
            return clazz.cast(ru_sollenix_vocaberry_utils_StringMapperRealmProxy.copyOrUpdate(realm, columnInfo, (StringMapper) obj, update, cache, flags));
        } else if (clazz.equals(FbCourse.class)) {
            ru_sollenix_vocaberry_domain_firebase_FbCourseRealmProxy.FbCourseColumnInfo columnInfo = (ru_sollenix_vocaberry_domain_firebase_FbCourseRealmProxy.FbCourseColumnInfo) realm.getSchema().getColumnInfo(FbCourse.class);
            // The (FbCourse) cast cannot fail here, because clazz was derived from obj and has
            // just been found equal to FbCourse.class.
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_FbCourseRealmProxy.copyOrUpdate(realm, columnInfo, (FbCourse) obj, update, cache, flags));
        } else if (clazz.equals(FbText.class)) {
            ru_sollenix_vocaberry_domain_firebase_FbTextRealmProxy.FbTextColumnInfo columnInfo = (ru_sollenix_vocaberry_domain_firebase_FbTextRealmProxy.FbTextColumnInfo) realm.getSchema().getColumnInfo(FbText.class);
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_FbTextRealmProxy.copyOrUpdate(realm, columnInfo, (FbText) obj, update, cache, flags));
        } else if (clazz.equals(CourseFromZero.class)) {
            ru_sollenix_vocaberry_domain_firebase_CourseFromZeroRealmProxy.CourseFromZeroColumnInfo columnInfo = (ru_sollenix_vocaberry_domain_firebase_CourseFromZeroRealmProxy.CourseFromZeroColumnInfo) realm.getSchema().getColumnInfo(CourseFromZero.class);
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_CourseFromZeroRealmProxy.copyOrUpdate(realm, columnInfo, (CourseFromZero) obj, update, cache, flags));
        } else if (clazz.equals(SectionFromZero.class)) {
            ru_sollenix_vocaberry_domain_firebase_SectionFromZeroRealmProxy.SectionFromZeroColumnInfo columnInfo = (ru_sollenix_vocaberry_domain_firebase_SectionFromZeroRealmProxy.SectionFromZeroColumnInfo) realm.getSchema().getColumnInfo(SectionFromZero.class);
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_SectionFromZeroRealmProxy.copyOrUpdate(realm, columnInfo, (SectionFromZero) obj, update, cache, flags));
        } else {
            // There is no checkClass in this method, so this throw is the only rejection path for
            // a class outside the set.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object as a new row through the proxy's static insert and returns nothing. The
     * caller's cache map is passed down as the same object, so several calls that share one map
     * also share whatever the proxies record in it.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

        // Branches here cast the object to the model type the proxy's insert expects. Since clazz
        // came from this same object, each cast matches the branch taken.
        if (clazz.equals(FbTextMapper.class)) {
            ru_sollenix_vocaberry_utils_FbTextMapperRealmProxy.insert(realm, (FbTextMapper) object, cache);
        } else if (clazz.equals(ExerciseFromZero.class)) {
            ru_sollenix_vocaberry_domain_firebase_ExerciseFromZeroRealmProxy.insert(realm, (ExerciseFromZero) object, cache);
        } else if (clazz.equals(FbExercise.class)) {
            ru_sollenix_vocaberry_domain_firebase_FbExerciseRealmProxy.insert(realm, (FbExercise) object, cache);
        } else if (clazz.equals(EducationDictionary.class)) {
            ru_sollenix_vocaberry_domain_firebase_EducationDictionaryRealmProxy.insert(realm, (EducationDictionary) object, cache);
        } else if (clazz.equals(FbLesson.class)) {
            ru_sollenix_vocaberry_domain_firebase_FbLessonRealmProxy.insert(realm, (FbLesson) object, cache);
        } else if (clazz.equals(VoiceHitsModel.class)) {
            ru_sollenix_vocaberry_domain_firebase_VoiceHitsModelRealmProxy.insert(realm, (VoiceHitsModel) object, cache);
        } else if (clazz.equals(LessonFromZero.class)) {
            ru_sollenix_vocaberry_domain_firebase_LessonFromZeroRealmProxy.insert(realm, (LessonFromZero) object, cache);
        } else if (clazz.equals(DictionaryText.class)) {
            ru_sollenix_vocaberry_domain_firebase_DictionaryTextRealmProxy.insert(realm, (DictionaryText) object, cache);
        } else if (clazz.equals(DictionaryTextMapper.class)) {
            ru_sollenix_vocaberry_domain_firebase_DictionaryTextMapperRealmProxy.insert(realm, (DictionaryTextMapper) object, cache);
        } else if (clazz.equals(FbLessonSimplicitySettings.class)) {
            ru_sollenix_vocaberry_domain_firebase_FbLessonSimplicitySettingsRealmProxy.insert(realm, (FbLessonSimplicitySettings) object, cache);
        } else if (clazz.equals(VoiceHitsRealm.class)) {
            ru_sollenix_vocaberry_domain_firebase_VoiceHitsRealmRealmProxy.insert(realm, (VoiceHitsRealm) object, cache);
        } else if (clazz.equals(EducationDictionaryRealm.class)) {
            ru_sollenix_vocaberry_domain_firebase_EducationDictionaryRealmRealmProxy.insert(realm, (EducationDictionaryRealm) object, cache);
        } else if (clazz.equals(StringMapper.class)) {
            ru_sollenix_vocaberry_utils_StringMapperRealmProxy.insert(realm, (StringMapper) object, cache);
        } else if (clazz.equals(FbCourse.class)) {
            ru_sollenix_vocaberry_domain_firebase_FbCourseRealmProxy.insert(realm, (FbCourse) object, cache);
        } else if (clazz.equals(FbText.class)) {
            ru_sollenix_vocaberry_domain_firebase_FbTextRealmProxy.insert(realm, (FbText) object, cache);
        } else if (clazz.equals(CourseFromZero.class)) {
            ru_sollenix_vocaberry_domain_firebase_CourseFromZeroRealmProxy.insert(realm, (CourseFromZero) object, cache);
        } else if (clazz.equals(SectionFromZero.class)) {
            ru_sollenix_vocaberry_domain_firebase_SectionFromZeroRealmProxy.insert(realm, (SectionFromZero) object, cache);
        } else {
            // Reached for an object whose resolved class is not one of the seventeen models.
            // Nothing has been written by this method at that point.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection by routing on the class of its first element only. That element
     * goes through the single-object insert. If more remain, the iterator itself, already past the
     * first element, is handed to the same proxy's batch insert.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // A single iterator is used for both steps, so the first element is consumed exactly once
        // and never reaches the batch insert as well.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Stays null for an empty collection, in which case the method returns without calling any
        // proxy.
        RealmModel object = null;
        // One cache, sized from objects.size(), is shared by the first-element insert and the
        // batch insert, so both steps see one map. HashMap(100), for example, starts with a
        // 128-slot table that resizes after 96 entries.
        Map<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
        // An empty collection skips the whole block: nothing is inserted and the new cache is
        // simply discarded.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // This chain writes only the first element. The clazz it matched then decides the
            // route of the batch step below.
            if (clazz.equals(FbTextMapper.class)) {
                ru_sollenix_vocaberry_utils_FbTextMapperRealmProxy.insert(realm, (FbTextMapper) object, cache);
            } else if (clazz.equals(ExerciseFromZero.class)) {
                ru_sollenix_vocaberry_domain_firebase_ExerciseFromZeroRealmProxy.insert(realm, (ExerciseFromZero) object, cache);
            } else if (clazz.equals(FbExercise.class)) {
                ru_sollenix_vocaberry_domain_firebase_FbExerciseRealmProxy.insert(realm, (FbExercise) object, cache);
            } else if (clazz.equals(EducationDictionary.class)) {
                ru_sollenix_vocaberry_domain_firebase_EducationDictionaryRealmProxy.insert(realm, (EducationDictionary) object, cache);
            } else if (clazz.equals(FbLesson.class)) {
                ru_sollenix_vocaberry_domain_firebase_FbLessonRealmProxy.insert(realm, (FbLesson) object, cache);
            } else if (clazz.equals(VoiceHitsModel.class)) {
                ru_sollenix_vocaberry_domain_firebase_VoiceHitsModelRealmProxy.insert(realm, (VoiceHitsModel) object, cache);
            } else if (clazz.equals(LessonFromZero.class)) {
                ru_sollenix_vocaberry_domain_firebase_LessonFromZeroRealmProxy.insert(realm, (LessonFromZero) object, cache);
            } else if (clazz.equals(DictionaryText.class)) {
                ru_sollenix_vocaberry_domain_firebase_DictionaryTextRealmProxy.insert(realm, (DictionaryText) object, cache);
            } else if (clazz.equals(DictionaryTextMapper.class)) {
                ru_sollenix_vocaberry_domain_firebase_DictionaryTextMapperRealmProxy.insert(realm, (DictionaryTextMapper) object, cache);
            } else if (clazz.equals(FbLessonSimplicitySettings.class)) {
                ru_sollenix_vocaberry_domain_firebase_FbLessonSimplicitySettingsRealmProxy.insert(realm, (FbLessonSimplicitySettings) object, cache);
            } else if (clazz.equals(VoiceHitsRealm.class)) {
                ru_sollenix_vocaberry_domain_firebase_VoiceHitsRealmRealmProxy.insert(realm, (VoiceHitsRealm) object, cache);
            } else if (clazz.equals(EducationDictionaryRealm.class)) {
                ru_sollenix_vocaberry_domain_firebase_EducationDictionaryRealmRealmProxy.insert(realm, (EducationDictionaryRealm) object, cache);
            } else if (clazz.equals(StringMapper.class)) {
                ru_sollenix_vocaberry_utils_StringMapperRealmProxy.insert(realm, (StringMapper) object, cache);
            } else if (clazz.equals(FbCourse.class)) {
                ru_sollenix_vocaberry_domain_firebase_FbCourseRealmProxy.insert(realm, (FbCourse) object, cache);
            } else if (clazz.equals(FbText.class)) {
                ru_sollenix_vocaberry_domain_firebase_FbTextRealmProxy.insert(realm, (FbText) object, cache);
            } else if (clazz.equals(CourseFromZero.class)) {
                ru_sollenix_vocaberry_domain_firebase_CourseFromZeroRealmProxy.insert(realm, (CourseFromZero) object, cache);
            } else if (clazz.equals(SectionFromZero.class)) {
                ru_sollenix_vocaberry_domain_firebase_SectionFromZeroRealmProxy.insert(realm, (SectionFromZero) object, cache);
            } else {
                // Thrown before the iterator is advanced again, so when the first element's class
                // is unknown this method writes no element at all.
                throw getMissingProxyClassException(clazz);
            }
            // Checked after the first insert, so a one-element collection never calls a batch
            // insert. The iterator passed on starts at the second element because next() already
            // consumed the first.
            if (iterator.hasNext()) {
                // The same clazz as the first element decides the route, so every remaining
                // element goes to this proxy's batch insert whatever its own class is.
                if (clazz.equals(FbTextMapper.class)) {
                    ru_sollenix_vocaberry_utils_FbTextMapperRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ExerciseFromZero.class)) {
                    ru_sollenix_vocaberry_domain_firebase_ExerciseFromZeroRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FbExercise.class)) {
                    ru_sollenix_vocaberry_domain_firebase_FbExerciseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(EducationDictionary.class)) {
                    ru_sollenix_vocaberry_domain_firebase_EducationDictionaryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FbLesson.class)) {
                    ru_sollenix_vocaberry_domain_firebase_FbLessonRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(VoiceHitsModel.class)) {
                    ru_sollenix_vocaberry_domain_firebase_VoiceHitsModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LessonFromZero.class)) {
                    ru_sollenix_vocaberry_domain_firebase_LessonFromZeroRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DictionaryText.class)) {
                    ru_sollenix_vocaberry_domain_firebase_DictionaryTextRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DictionaryTextMapper.class)) {
                    ru_sollenix_vocaberry_domain_firebase_DictionaryTextMapperRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FbLessonSimplicitySettings.class)) {
                    ru_sollenix_vocaberry_domain_firebase_FbLessonSimplicitySettingsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(VoiceHitsRealm.class)) {
                    ru_sollenix_vocaberry_domain_firebase_VoiceHitsRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(EducationDictionaryRealm.class)) {
                    ru_sollenix_vocaberry_domain_firebase_EducationDictionaryRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(StringMapper.class)) {
                    ru_sollenix_vocaberry_utils_StringMapperRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FbCourse.class)) {
                    ru_sollenix_vocaberry_domain_firebase_FbCourseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FbText.class)) {
                    ru_sollenix_vocaberry_domain_firebase_FbTextRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CourseFromZero.class)) {
                    ru_sollenix_vocaberry_domain_firebase_CourseFromZeroRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SectionFromZero.class)) {
                    ru_sollenix_vocaberry_domain_firebase_SectionFromZeroRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Works like the single-object insert but calls the proxy's insertOrUpdate. What happens when
     * a matching row already exists is decided inside the proxy; this method only chooses which
     * proxy to call.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel,Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (obj instanceof RealmObjectProxy) ? (Class<RealmModel>) obj.getClass().getSuperclass() : (Class<RealmModel>) obj.getClass();

        // The cache map passed by the caller reaches the proxy as the same object, so callers that
        // loop over objects with one map share it across calls.
        if (clazz.equals(FbTextMapper.class)) {
            ru_sollenix_vocaberry_utils_FbTextMapperRealmProxy.insertOrUpdate(realm, (FbTextMapper) obj, cache);
        } else if (clazz.equals(ExerciseFromZero.class)) {
            ru_sollenix_vocaberry_domain_firebase_ExerciseFromZeroRealmProxy.insertOrUpdate(realm, (ExerciseFromZero) obj, cache);
        } else if (clazz.equals(FbExercise.class)) {
            ru_sollenix_vocaberry_domain_firebase_FbExerciseRealmProxy.insertOrUpdate(realm, (FbExercise) obj, cache);
        } else if (clazz.equals(EducationDictionary.class)) {
            ru_sollenix_vocaberry_domain_firebase_EducationDictionaryRealmProxy.insertOrUpdate(realm, (EducationDictionary) obj, cache);
        } else if (clazz.equals(FbLesson.class)) {
            ru_sollenix_vocaberry_domain_firebase_FbLessonRealmProxy.insertOrUpdate(realm, (FbLesson) obj, cache);
        } else if (clazz.equals(VoiceHitsModel.class)) {
            ru_sollenix_vocaberry_domain_firebase_VoiceHitsModelRealmProxy.insertOrUpdate(realm, (VoiceHitsModel) obj, cache);
        } else if (clazz.equals(LessonFromZero.class)) {
            ru_sollenix_vocaberry_domain_firebase_LessonFromZeroRealmProxy.insertOrUpdate(realm, (LessonFromZero) obj, cache);
        } else if (clazz.equals(DictionaryText.class)) {
            ru_sollenix_vocaberry_domain_firebase_DictionaryTextRealmProxy.insertOrUpdate(realm, (DictionaryText) obj, cache);
        } else if (clazz.equals(DictionaryTextMapper.class)) {
            ru_sollenix_vocaberry_domain_firebase_DictionaryTextMapperRealmProxy.insertOrUpdate(realm, (DictionaryTextMapper) obj, cache);
        } else if (clazz.equals(FbLessonSimplicitySettings.class)) {
            ru_sollenix_vocaberry_domain_firebase_FbLessonSimplicitySettingsRealmProxy.insertOrUpdate(realm, (FbLessonSimplicitySettings) obj, cache);
        } else if (clazz.equals(VoiceHitsRealm.class)) {
            ru_sollenix_vocaberry_domain_firebase_VoiceHitsRealmRealmProxy.insertOrUpdate(realm, (VoiceHitsRealm) obj, cache);
        } else if (clazz.equals(EducationDictionaryRealm.class)) {
            ru_sollenix_vocaberry_domain_firebase_EducationDictionaryRealmRealmProxy.insertOrUpdate(realm, (EducationDictionaryRealm) obj, cache);
        } else if (clazz.equals(StringMapper.class)) {
            ru_sollenix_vocaberry_utils_StringMapperRealmProxy.insertOrUpdate(realm, (StringMapper) obj, cache);
        } else if (clazz.equals(FbCourse.class)) {
            ru_sollenix_vocaberry_domain_firebase_FbCourseRealmProxy.insertOrUpdate(realm, (FbCourse) obj, cache);
        } else if (clazz.equals(FbText.class)) {
            ru_sollenix_vocaberry_domain_firebase_FbTextRealmProxy.insertOrUpdate(realm, (FbText) obj, cache);
        } else if (clazz.equals(CourseFromZero.class)) {
            ru_sollenix_vocaberry_domain_firebase_CourseFromZeroRealmProxy.insertOrUpdate(realm, (CourseFromZero) obj, cache);
        } else if (clazz.equals(SectionFromZero.class)) {
            ru_sollenix_vocaberry_domain_firebase_SectionFromZeroRealmProxy.insertOrUpdate(realm, (SectionFromZero) obj, cache);
        } else {
            // Ends the call with an exception for any class outside the set, before any proxy is
            // invoked.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Mirrors the batch insert above with insertOrUpdate calls. The first element decides the
     * proxy, is written on its own, and the rest of the iterator then goes to that proxy's batch
     * insertOrUpdate.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Created per call and shared by both steps. It does not outlive the method, so nothing
        // recorded in it carries over to the next batch.
        Map<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
        // An empty collection makes the whole method a no-op; no proxy is called.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // Only the first element is routed here. Its class is reused unchanged for the batch
            // step below, and no other element's class is examined.
            if (clazz.equals(FbTextMapper.class)) {
                ru_sollenix_vocaberry_utils_FbTextMapperRealmProxy.insertOrUpdate(realm, (FbTextMapper) object, cache);
            } else if (clazz.equals(ExerciseFromZero.class)) {
                ru_sollenix_vocaberry_domain_firebase_ExerciseFromZeroRealmProxy.insertOrUpdate(realm, (ExerciseFromZero) object, cache);
            } else if (clazz.equals(FbExercise.class)) {
                ru_sollenix_vocaberry_domain_firebase_FbExerciseRealmProxy.insertOrUpdate(realm, (FbExercise) object, cache);
            } else if (clazz.equals(EducationDictionary.class)) {
                ru_sollenix_vocaberry_domain_firebase_EducationDictionaryRealmProxy.insertOrUpdate(realm, (EducationDictionary) object, cache);
            } else if (clazz.equals(FbLesson.class)) {
                ru_sollenix_vocaberry_domain_firebase_FbLessonRealmProxy.insertOrUpdate(realm, (FbLesson) object, cache);
            } else if (clazz.equals(VoiceHitsModel.class)) {
                ru_sollenix_vocaberry_domain_firebase_VoiceHitsModelRealmProxy.insertOrUpdate(realm, (VoiceHitsModel) object, cache);
            } else if (clazz.equals(LessonFromZero.class)) {
                ru_sollenix_vocaberry_domain_firebase_LessonFromZeroRealmProxy.insertOrUpdate(realm, (LessonFromZero) object, cache);
            } else if (clazz.equals(DictionaryText.class)) {
                ru_sollenix_vocaberry_domain_firebase_DictionaryTextRealmProxy.insertOrUpdate(realm, (DictionaryText) object, cache);
            } else if (clazz.equals(DictionaryTextMapper.class)) {
                ru_sollenix_vocaberry_domain_firebase_DictionaryTextMapperRealmProxy.insertOrUpdate(realm, (DictionaryTextMapper) object, cache);
            } else if (clazz.equals(FbLessonSimplicitySettings.class)) {
                ru_sollenix_vocaberry_domain_firebase_FbLessonSimplicitySettingsRealmProxy.insertOrUpdate(realm, (FbLessonSimplicitySettings) object, cache);
            } else if (clazz.equals(VoiceHitsRealm.class)) {
                ru_sollenix_vocaberry_domain_firebase_VoiceHitsRealmRealmProxy.insertOrUpdate(realm, (VoiceHitsRealm) object, cache);
            } else if (clazz.equals(EducationDictionaryRealm.class)) {
                ru_sollenix_vocaberry_domain_firebase_EducationDictionaryRealmRealmProxy.insertOrUpdate(realm, (EducationDictionaryRealm) object, cache);
            } else if (clazz.equals(StringMapper.class)) {
                ru_sollenix_vocaberry_utils_StringMapperRealmProxy.insertOrUpdate(realm, (StringMapper) object, cache);
            } else if (clazz.equals(FbCourse.class)) {
                ru_sollenix_vocaberry_domain_firebase_FbCourseRealmProxy.insertOrUpdate(realm, (FbCourse) object, cache);
            } else if (clazz.equals(FbText.class)) {
                ru_sollenix_vocaberry_domain_firebase_FbTextRealmProxy.insertOrUpdate(realm, (FbText) object, cache);
            } else if (clazz.equals(CourseFromZero.class)) {
                ru_sollenix_vocaberry_domain_firebase_CourseFromZeroRealmProxy.insertOrUpdate(realm, (CourseFromZero) object, cache);
            } else if (clazz.equals(SectionFromZero.class)) {
                ru_sollenix_vocaberry_domain_firebase_SectionFromZeroRealmProxy.insertOrUpdate(realm, (SectionFromZero) object, cache);
            } else {
                // Thrown before the iterator is touched again, so an unknown first class means
                // nothing from the collection is written here.
                throw getMissingProxyClassException(clazz);
            }
            // A one-element collection stops after the single call above. With two or more
            // elements, the iterator arrives at the batch call positioned on the second.
            if (iterator.hasNext()) {
                // The branch depends on clazz from the first element, not on the elements still in
                // the iterator.
                if (clazz.equals(FbTextMapper.class)) {
                    ru_sollenix_vocaberry_utils_FbTextMapperRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ExerciseFromZero.class)) {
                    ru_sollenix_vocaberry_domain_firebase_ExerciseFromZeroRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FbExercise.class)) {
                    ru_sollenix_vocaberry_domain_firebase_FbExerciseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(EducationDictionary.class)) {
                    ru_sollenix_vocaberry_domain_firebase_EducationDictionaryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FbLesson.class)) {
                    ru_sollenix_vocaberry_domain_firebase_FbLessonRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(VoiceHitsModel.class)) {
                    ru_sollenix_vocaberry_domain_firebase_VoiceHitsModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LessonFromZero.class)) {
                    ru_sollenix_vocaberry_domain_firebase_LessonFromZeroRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DictionaryText.class)) {
                    ru_sollenix_vocaberry_domain_firebase_DictionaryTextRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DictionaryTextMapper.class)) {
                    ru_sollenix_vocaberry_domain_firebase_DictionaryTextMapperRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FbLessonSimplicitySettings.class)) {
                    ru_sollenix_vocaberry_domain_firebase_FbLessonSimplicitySettingsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(VoiceHitsRealm.class)) {
                    ru_sollenix_vocaberry_domain_firebase_VoiceHitsRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(EducationDictionaryRealm.class)) {
                    ru_sollenix_vocaberry_domain_firebase_EducationDictionaryRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(StringMapper.class)) {
                    ru_sollenix_vocaberry_utils_StringMapperRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FbCourse.class)) {
                    ru_sollenix_vocaberry_domain_firebase_FbCourseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FbText.class)) {
                    ru_sollenix_vocaberry_domain_firebase_FbTextRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CourseFromZero.class)) {
                    ru_sollenix_vocaberry_domain_firebase_CourseFromZeroRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SectionFromZero.class)) {
                    ru_sollenix_vocaberry_domain_firebase_SectionFromZeroRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates one object from a JSONObject through the proxy's static
     * createOrUpdateUsingJsonObject. A JSONException raised while reading fields is not caught
     * here and reaches the caller.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Here the caller supplies the class instead of an object, so checkClass can vet it before
        // any JSON is read.
        checkClass(clazz);

        if (clazz.equals(FbTextMapper.class)) {
            // The update flag is passed through unchanged, and the result is cast to E. The cast
            // matches because the branch was selected by clazz itself.
            return clazz.cast(ru_sollenix_vocaberry_utils_FbTextMapperRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ExerciseFromZero.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_ExerciseFromZeroRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FbExercise.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_FbExerciseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(EducationDictionary.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_EducationDictionaryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FbLesson.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_FbLessonRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(VoiceHitsModel.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_VoiceHitsModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(LessonFromZero.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_LessonFromZeroRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DictionaryText.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_DictionaryTextRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DictionaryTextMapper.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_DictionaryTextMapperRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FbLessonSimplicitySettings.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_FbLessonSimplicitySettingsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(VoiceHitsRealm.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_VoiceHitsRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(EducationDictionaryRealm.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_EducationDictionaryRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(StringMapper.class)) {
            return clazz.cast(ru_sollenix_vocaberry_utils_StringMapperRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FbCourse.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_FbCourseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FbText.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_FbTextRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CourseFromZero.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_CourseFromZeroRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SectionFromZero.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_SectionFromZeroRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // Reached before any JSON field is read by this method, so the JSONObject is left as
            // it was.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object from an android.util.JsonReader supplied by the caller. Unlike the
     * JSONObject variant there is no update flag, and any IOException from the reader propagates
     * to the caller.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException{
        // Checked before the reader is passed anywhere, so a rejected class leaves the stream
        // where the caller positioned it.
        checkClass(clazz);

        if (clazz.equals(FbTextMapper.class)) {
            // The reader is the caller's own object, so after this returns its position is
            // wherever the proxy stopped reading.
            return clazz.cast(ru_sollenix_vocaberry_utils_FbTextMapperRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ExerciseFromZero.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_ExerciseFromZeroRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FbExercise.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_FbExerciseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(EducationDictionary.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_EducationDictionaryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FbLesson.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_FbLessonRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VoiceHitsModel.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_VoiceHitsModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LessonFromZero.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_LessonFromZeroRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DictionaryText.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_DictionaryTextRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DictionaryTextMapper.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_DictionaryTextMapperRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FbLessonSimplicitySettings.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_FbLessonSimplicitySettingsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VoiceHitsRealm.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_VoiceHitsRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(EducationDictionaryRealm.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_EducationDictionaryRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(StringMapper.class)) {
            return clazz.cast(ru_sollenix_vocaberry_utils_StringMapperRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FbCourse.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_FbCourseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FbText.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_FbTextRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CourseFromZero.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_CourseFromZeroRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SectionFromZero.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_SectionFromZeroRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Thrown without the reader having been read by this method.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes an unmanaged copy of an object, following references down to maxDepth levels. Each
     * branch starts the proxy's recursion at depth 0 and passes the caller's cache map through as
     * the same object.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // realmObject is expected to be a generated proxy, so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(FbTextMapper.class)) {
            // The literal 0 is the starting depth and maxDepth the caller's limit, so the
            // top-level object is always copied at depth 0 whatever depth the caller is at.
            return clazz.cast(ru_sollenix_vocaberry_utils_FbTextMapperRealmProxy.createDetachedCopy((FbTextMapper) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ExerciseFromZero.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_ExerciseFromZeroRealmProxy.createDetachedCopy((ExerciseFromZero) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FbExercise.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_FbExerciseRealmProxy.createDetachedCopy((FbExercise) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(EducationDictionary.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_EducationDictionaryRealmProxy.createDetachedCopy((EducationDictionary) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FbLesson.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_FbLessonRealmProxy.createDetachedCopy((FbLesson) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(VoiceHitsModel.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_VoiceHitsModelRealmProxy.createDetachedCopy((VoiceHitsModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(LessonFromZero.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_LessonFromZeroRealmProxy.createDetachedCopy((LessonFromZero) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DictionaryText.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_DictionaryTextRealmProxy.createDetachedCopy((DictionaryText) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DictionaryTextMapper.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_DictionaryTextMapperRealmProxy.createDetachedCopy((DictionaryTextMapper) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FbLessonSimplicitySettings.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_FbLessonSimplicitySettingsRealmProxy.createDetachedCopy((FbLessonSimplicitySettings) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(VoiceHitsRealm.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_VoiceHitsRealmRealmProxy.createDetachedCopy((VoiceHitsRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(EducationDictionaryRealm.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_EducationDictionaryRealmRealmProxy.createDetachedCopy((EducationDictionaryRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(StringMapper.class)) {
            return clazz.cast(ru_sollenix_vocaberry_utils_StringMapperRealmProxy.createDetachedCopy((StringMapper) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FbCourse.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_FbCourseRealmProxy.createDetachedCopy((FbCourse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FbText.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_FbTextRealmProxy.createDetachedCopy((FbText) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CourseFromZero.class)) {
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_CourseFromZeroRealmProxy.createDetachedCopy((CourseFromZero) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SectionFromZero.class)) {
            // SectionFromZero is compared last here too, so its copy is reached after sixteen
            // failed equals tests.
            return clazz.cast(ru_sollenix_vocaberry_domain_firebase_SectionFromZeroRealmProxy.createDetachedCopy((SectionFromZero) realmObject, 0, maxDepth, cache));
        } else {
            // Reached when the superclass found above is not one of the seventeen models. This
            // includes any object that is not a proxy of one of them.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns true on every call without consulting any state, so callers always see the same
     * answer from this mediator.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
