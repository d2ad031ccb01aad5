package app.ui

import android.graphics.Typeface
import com.allevan.leapmobile.lorroren.textstyle.subsystem.ConcreteTextStyleRepository
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyleConfiguration
import com.allevan.leapmobile.toolkit.logging.logError

class ConcreteTextStyleFontLoader(private val repository: ConcreteTextStyleRepository) {
    suspend operator fun invoke(configuration: TextStyleConfiguration) {
        ConcreteTextStyleRepository.prepare(repository)
        // Loads every .otf and .ttf file found in the fonts asset folder.
        val assetsStorageManager = repository.assetsStorageManager
        // A missing folder (null list) loads nothing. Matching is case-sensitive, so ".OTF" or
        // ".TTF" files are skipped.
        for (fontFile in assetsStorageManager.assetManager().list("content/fonts").orEmpty().filter {
            it.endsWith(".otf") || it.endsWith(
                ".ttf"
            )
        }) {
            val asset = "content/fonts/$fontFile"
            try {
                // The typeface is keyed by file name without its extension, e.g. "Title-Bold.ttf"
                // is stored under "Title-Bold". A later file with the same key replaces the
                // earlier one.
                repository.typefaces[fontFile.replace(".otf", "").replace(".ttf", "")] =
                    Typeface.createFromAsset(assetsStorageManager.assetManager(), asset)
            } catch (ex: Throwable) {
                // A font that fails to load is logged instead of crashing the app.
                repository.logging.logError("Couldn't load typeface from asset $asset. ${ex.message}")
            }
        }
    }
}
