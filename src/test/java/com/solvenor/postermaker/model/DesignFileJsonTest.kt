/*
 * Round-trips a design through Gson, the way the doc comment describes. A plain Gson writes a
 * DesignFile holding a background, a text layer, an image layer, size info and editor size. A
 * second Gson reads the JSON back, with RuntimeTypeAdapterFactory registrations that map the
 * labels Image, Text and Art to LayerSticker subtypes, and Ratio and Size to InfoRatio and its
 * subtype. Each read layer and the info are then cast to the class that was written. So a label
 * that does not resolve fails the test, either while reading or at the cast.
 */
package com.solvenor.postermaker.model

import com.google.gson.GsonBuilder
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A design written as SaveDesignTask writes it reads back with its layer and info kinds. */
class DesignFileJsonTest {
    @Test
    fun savedLayersAndSizeReadBackAsTheirSubtypes() {
        // The matrix entry set here is read back at the assertions, which shows that float array
        // contents survive the round trip.
        val text = LayerText("Text_0").apply { text = "Hi"; textSize = 40f; matrix[2] = 12f }
        val image = LayerImage("Image_1").apply { imageName = "Image_1.png"; lock = true }
        val size = InfoSize("size").apply { width = 1280; height = 720; widthWeigth = 16; heightWeigth = 9 }
        val design = DesignFile().apply {
            layerBackground = LayerBackground().apply { backgroundType = "COLOR"; backgroundColor = -1 }
            layers = listOf(text, image)
            info = size
            posterAtDesignInfo = PosterAtDesignInfo().apply { editorWidth = 640; editorHeight = 360 }
        }
        // serializeSpecialFloatingPointValues lets Gson write NaN and Infinity instead of throwing
        // IllegalArgumentException, as a default Gson does on such floats.
        val json = GsonBuilder().serializeSpecialFloatingPointValues().create().toJson(design)

        // RuntimeTypeAdapterFactory picks the subtype from each object's "type" field, its default
        // field name. The JSON written above must therefore already carry that field with one of
        // the labels registered here.
        val gson = GsonBuilder()
            .registerTypeAdapterFactory(
                RuntimeTypeAdapterFactory.of(LayerSticker::class.java)
                    .registerSubtype(LayerImage::class.java, "Image")
                    .registerSubtype(LayerText::class.java, "Text")
                    .registerSubtype(LayerArt::class.java, "Art")
            )
            .registerTypeAdapterFactory(
                RuntimeTypeAdapterFactory.of(InfoRatio::class.java)
                    .registerSubtype(InfoRatio::class.java, "Ratio")
                    .registerSubtype(InfoSize::class.java, "Size")
            )
            .create()
        // Reading as DesignFile lets the factories pick the concrete class for each element of
        // layers and for info. An unknown or missing label throws JsonParseException here.
        val read = gson.fromJson(json, DesignFile::class.java)

        val readText = read.layers[0] as LayerText
        assertEquals("Hi", readText.text)
        assertEquals(12f, readText.matrix[2])
        // fontIndex is never assigned in this test, so this checks the value it comes back with
        // when left unset.
        assertEquals(-1, readText.fontIndex)
        assertTrue((read.layers[1] as LayerImage).lock)
        assertEquals(1280, (read.info as InfoSize).width)
        assertEquals(640, read.posterAtDesignInfo.editorWidth)
        assertEquals(-1, read.layerBackground.backgroundColor)
    }
}
