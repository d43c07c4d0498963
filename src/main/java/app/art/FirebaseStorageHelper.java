package app.art;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

/** Where the art lives in Firebase Storage: the category list and one file per art. */
public class FirebaseStorageHelper {
    private static final String ART_FOLDER = "banner_maker/art";

    public static StorageReference getCategoriesReference() {
        // Under banner_maker/art, not the json_database path that ArtDataLoader downloads from.
        return FirebaseStorage.getInstance().getReference().child(ART_FOLDER).child("art_category.json");
    }

    public static StorageReference getArtReference(String name) {
        // name is used as the object name as is, with nothing checked.
        return FirebaseStorage.getInstance().getReference().child(ART_FOLDER).child(name);
    }
}
