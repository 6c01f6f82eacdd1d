/*
 * Fetches bloggers from the Firestore collection blogger_lessons and publishes the ones to show
 * through LiveData. At construction it injects SharedPrefs and builds a list of language codes,
 * taken from the saved song-language preference or, when none is saved, from the app locale.
 * getListBlogger keeps released bloggers whose lang is in that list, registers them with
 * CourseRepository and posts them.
 */
package ru.sollenix.vocaberry.view.mainnew.bloggerLessons;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.firebase.Blogger;
import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.view.mainnew.fragments.settings.SettingsFragment;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;
import ru.sollenix.vocaberry.view.settings.LocaleManager;

public class BloggerRepository {

    @Inject
    SharedPrefs sharedPrefs;

    private FirebaseFirestore firebaseFirestore;
    /**
     * Holds no value until the first fetch completes; after that, each fetch posts a list, which
     * is empty on failure.
     */
    private MutableLiveData<List<Blogger>> liveListBloggerLesson;
    private List<String> languages;


    public BloggerRepository(){
        // Injection has to run first because initSongLanguage reads sharedPrefs.
        App.getInjectionManager().getAppComponent().inject(this);
        languages = new ArrayList<>();
        liveListBloggerLesson = new MutableLiveData<>();
        firebaseFirestore = FirebaseFirestore.getInstance();

        initSongLanguage();

    }

    /**
     * Maps display names to codes through two resource arrays used as parallel lists: index i of
     * locale_for_songs pairs with index i of code_locale_for_songs. Names are compared after
     * trimming. The output follows the array order, not the input order, and a name repeated in
     * the input adds its code twice.
     */
    private List<String> getLanguageList(List<String> songsLanguages) {
        List<String> nameList = Arrays.asList(App.getInstance().getResources().getStringArray(R.array.locale_for_songs));
        List<String> codeList = Arrays.asList(App.getInstance().getResources().getStringArray(R.array.code_locale_for_songs));
        List<String> listLanguage = new ArrayList<>();
        for (int i = 0; i < nameList.size(); i++) {
            for (String language : songsLanguages) {
                if (language.trim().equals(nameList.get(i).trim())) {
                    listLanguage.add(codeList.get(i));
                }
            }
        }
        return listLanguage;
    }

    /**
     * Builds a comma-separated name string from the app locale. "en" gives just "English", and
     * each other listed locale gives "English, " followed by the new_locale_entries item at a
     * fixed index. Any other locale leaves the value empty.
     */
    private String getSongLanguage() {

        String locale = LocaleManager.getDefaultLocale(App.getInstance());
        String[] localeList = App.getInstance().getResources().getStringArray(R.array.new_locale_entries);
        String value = "";
        switch (locale) {
            case "en":
                value = String.format("%s", "English");
                break;
            case "es":
                value = String.format("%s, %s", "English", localeList[4]);
                break;
            case "ru":
                value = String.format("%s, %s", "English", localeList[0]);
                break;
            case "fr":
                value = String.format("%s, %s", "English", localeList[2]);
                break;
            case "de":
                value = String.format("%s, %s", "English", localeList[3]);
                break;
            case "pt":
                value = String.format("%s, %s", "English", localeList[5]);
                break;
        }
        return value;
    }

    private void initSongLanguage() {

        // A saved preference takes priority; the list is derived from the locale only when nothing
        // is saved.
        Set<String> setLang = sharedPrefs.getSongsLanguagesValues();
        if (setLang == null) {
            try {
                // Splitting "English, <name>" on the comma leaves a leading space on the second
                // part, which getLanguageList trims. Any exception is logged and leaves languages
                // empty, so no blogger passes the filter.
                String[] arraySongLanguage = getSongLanguage().split(",");
                //Удаление дубликатов
                Set<String> setSongLang = new HashSet<>();
                setSongLang.addAll(Arrays.asList(arraySongLanguage));
                List<String> listSongLang = new ArrayList<>();
                listSongLang.addAll(setSongLang);

                languages.addAll(getLanguageList(listSongLang));

            } catch (Exception e) {
                Log.e(SettingsFragment.class.getSimpleName(), e.getMessage());
            }
        } else {
            List<String> listLang = new ArrayList<>();
            listLang.addAll(setLang);
            languages.addAll(getLanguageList(listLang));
        }

    }

    public void getListBlogger(){

        firebaseFirestore.collection("blogger_lessons").get().addOnCompleteListener(task -> {
            List<Blogger> listBloggers = new ArrayList<>();
            // A failed task still posts its empty list, so observers get a value instead of
            // waiting.
            if (task.isSuccessful()){

                for (QueryDocumentSnapshot document: task.getResult()){
                    Blogger blogger = new Blogger();
                    blogger.setLang(document.getString("lang"));
                    blogger.setBloggerGuid(document.getId());
                    blogger.setBloggerName(document.getString("blogger_name"));
                    blogger.setCirclePhotoLink(document.getString("circle_photo_link"));
                    blogger.setExternalLink(document.getString("external_link"));
                    blogger.setLessonGsheetId(document.getString("lesson_gsheet_id"));
                    blogger.setLessonName(document.getString("lesson_name"));
                    // Numeric fields come back as Long and are converted through a string, so a
                    // value outside int range would throw. A missing field leaves the Blogger's
                    // default.
                    Long position = document.getLong("position");
                    if (position != null) {
                        blogger.setPosition(Integer.parseInt(String.valueOf(position)));
                    }
                    blogger.setPosterPhotoLink(document.getString("poster_photo_link"));
                    Long score = document.getLong("score");
                    if (score != null) {
                        blogger.setScore(Integer.parseInt(String.valueOf(score)));
                    }
                    blogger.setTonality(document.getString("tonality"));
                    blogger.setRelease(document.getBoolean("release"));

                    // Only bloggers that are both released and in a wanted language reach
                    // CourseRepository and the posted list.
                    if (blogger.isRelease() && languages.contains(blogger.getLang())){
                        CourseRepository.getInstance().addBlogger(blogger);
                        listBloggers.add(blogger);
                    }
                }
            }

            liveListBloggerLesson.postValue(listBloggers);
        }).addOnFailureListener(e -> {
            Log.e(BloggerRepository.class.getSimpleName(), e.getMessage());
            liveListBloggerLesson.postValue(new ArrayList<>());
        });
    }

    public LiveData<List<Blogger>> getLiveListBloggerLesson() {
        return liveListBloggerLesson;
    }

    /**
     * Replaces the filter in place; the change affects only fetches that complete afterwards.
     */
    public void setLanguages(List<String> listLang){
        languages.clear();
        languages.addAll(listLang);
    }
}
