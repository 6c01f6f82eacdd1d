/*
 * Navigation target that opens BloggerLessonActivity with the chosen Blogger passed as a JSON
 * string extra.
 */
package ru.sollenix.vocaberry.view.mainnew.bloggerLessons;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import ru.sollenix.vocaberry.domain.firebase.Blogger;
import ru.sollenix.vocaberry.view.mainnew.navigation.SupportAppScreen;

public class LessonBloggerScreen extends SupportAppScreen {
    final Blogger blogger;

    public LessonBloggerScreen(Blogger blogger){
        this.blogger = blogger;
    }

    /**
     * Serializes with Jackson's default mapping of the Blogger. On any Jackson failure the stack
     * trace is printed and null is returned, and that null is then stored as the extra.
     */
    private String createBloggerJson(Blogger blogger){
        ObjectMapper mapper  = new ObjectMapper();
        try {
            return mapper.writeValueAsString(blogger);
        } catch (JsonGenerationException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Intent getActivityIntent(Context context) {
        // Each call builds a new Intent with a fresh serialization of the blogger held since
        // construction.
        Intent intent = new Intent(context, BloggerLessonActivity.class);
        intent.putExtra("CURRENT_BLOGGER", createBloggerJson(blogger));
        return intent;
    }
}
