/*
 * Builds the fixed catalogue of preset poster sizes that the ratio screen lists, grouped into
 * titled sections. The catalogue is assembled once, in a coroutine started when the ViewModel is
 * created, and published through a StateFlow that starts as an empty list. Observers therefore
 * first see no groups and then a single update with the full set. Only the first section's title
 * is looked up through the Application, so it follows the resources, while the other titles and
 * labels are literal strings.
 */
package ratio

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import com.xiaopo.flying.sticker.model.PosterRatio
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The Application is used only to read one string resource, once, at creation. Its lifetime
 * matches the ViewModel's, so no screen is held.
 */
class RatioDesignViewModel(private val application: Application): ViewModel(){
    /**
     * Starts empty, so the screen must cope with an empty list until the background build
     * finishes.
     */
    private val mutableGroups = MutableStateFlow(listOf<RatioGroup>())
    /**
     * The backing flow is exposed under its read-only type, so only this class can replace the
     * catalogue.
     */
    val groups: StateFlow<List<RatioGroup>> = mutableGroups

    /**
     * The launch runs on Dispatchers.Default, off the main thread. Writing a StateFlow's value
     * from there is allowed. If viewModelScope is cancelled before the build ends, the groups stay
     * empty.
     */
    init {
        // Builds the preset size groups shown on the ratio screen
        viewModelScope.launch(Dispatchers.Default) {
            // This group's title comes from a string resource, while the others use literal
            // titles. Its labels are plain aspect ratios, not pixel sizes.
            val group = RatioGroup(application.getString(R.string.ratio),
                listOf(PosterRatio(1,1,"","1:1",R.drawable.ic_ratio_device),
                    PosterRatio(16,9,"","16:9",R.drawable.ic_ratio_device),
                    PosterRatio(9,16,"","9:16",R.drawable.ic_ratio_device),
                    PosterRatio(4,3,"","4:3",R.drawable.ic_ratio_device),
                    PosterRatio(3,4,"","3:4",R.drawable.ic_ratio_device)
                ))
            // In each entry, the two leading numbers match the size written in the fourth
            // argument, for example 2560 and 1440 with "2560x1440". Nothing checks that they
            // agree, so edit both together.
            val youtube = RatioGroup("Youtube",
                listOf(PosterRatio(2560,1440,"Youtube","2560x1440",R.drawable.ic_ratio_youtube),
                    PosterRatio(1280,720,"Youtube","1280x720",R.drawable.ic_ratio_youtube),
                    PosterRatio(1855,423,"Youtube","1855x423",R.drawable.ic_ratio_youtube)
                    )
            )
            val facebook = RatioGroup("Facebook",
                listOf(PosterRatio(851,315,"Facebook Banner","851x315",R.drawable.ic_ratio_facebook),
                    PosterRatio(940,788,"Facebook Post","940x788",R.drawable.ic_ratio_facebook),
                    PosterRatio(810,450,"Facebook App","810x450",R.drawable.ic_ratio_facebook),
                    PosterRatio(1200,627,"Facebook Ads","1200x627",R.drawable.ic_ratio_facebook),
                    PosterRatio(720,720,"Facebook Avatar","720x720",R.drawable.ic_ratio_facebook)
                    )
            )
            val instagram= RatioGroup("Instagram",
                listOf(PosterRatio(1080,1080,"Instagram Post","1080x1080",R.drawable.ic_ratio_instagram),
                    PosterRatio(1080,1350,"Instagram Post","1080x1350",R.drawable.ic_ratio_instagram),
                    PosterRatio(1080,566,"Instagram Post","1080x566",R.drawable.ic_ratio_instagram),
                    )
            )
            // The 200 by 200 entry is square, so its preview box comes out 1:1, unlike the wide
            // cover and post.
            val x= RatioGroup("X",
                listOf(PosterRatio(1500,500,"X Cover","1500x500", R.drawable.ic_ratio_x),
                    PosterRatio(1024,512,"X Post","1024x512", R.drawable.ic_ratio_x),
                    PosterRatio(200,200,"X Profile Image","200x200", R.drawable.ic_ratio_x),
                    )
            )
            val linkedin= RatioGroup("Linkedin",
                listOf(PosterRatio(1440,425,"Linkedin Cover","1440x425",R.drawable.ic_ratio_linkedin),
                    PosterRatio(646,220,"Linkedin Banner","646x220",R.drawable.ic_ratio_linkedin),
                    PosterRatio(400,400,"Linkedin Banner","400x400",R.drawable.ic_ratio_linkedin),
                )
            )
            val twitch= RatioGroup("Twitch",
                listOf(PosterRatio(900,480,"Twitch Cover","900x480",R.drawable.ic_ratio_twitch),
                    PosterRatio(1206,708,"Twitch Video Image","1206x708",R.drawable.ic_ratio_twitch),
                    PosterRatio(1600,1200,"Twitch Video Image","1600x1200",R.drawable.ic_ratio_twitch),
                )
            )
            // All three paper sizes have nearly the same proportions (595/842 ≈ 0.707, 2480/3508 ≈
            // 0.707). Their previews look alike and only the text tells them apart.
            val paper= RatioGroup("Paper",
                listOf(PosterRatio(595,842,"A4 Paper (72 DPI)","595x842",R.drawable.ic_ratio_document),
                    PosterRatio(1654,2339,"A4 Paper (200 DPI)","1654x2339",R.drawable.ic_ratio_document),
                    PosterRatio(2480,3508,"A4 Paper (300 DPI)","2480x3508",R.drawable.ic_ratio_document),
                )
            )
            // All three letter sizes reduce exactly to 17:22 (612 = 17×36, 792 = 22×36), so only
            // the pixel count and label differ.
            val letter= RatioGroup("Letter",
                listOf(PosterRatio(612,792,"Letter (72 DPI)","612x792",R.drawable.ic_ratio_letter),
                    PosterRatio(1700,2200,"Letter (200 DPI)","1700x2200",R.drawable.ic_ratio_letter),
                    PosterRatio(2550,3300,"Letter (300 DPI)","2550x3300",R.drawable.ic_ratio_letter),
                )
            )
            // 1920 by 1080 also appears in the next group. Nothing removes duplicates, so it is
            // listed in both sections, as separate objects.
            val device= RatioGroup("Device",
                listOf(PosterRatio(1080,1920,"Device Wallpaper Portrait","1080x1920",R.drawable.ic_ratio_device),
                    PosterRatio(1920,1080,"Device Wallpaper Landscape","1920x1080",R.drawable.ic_ratio_device),
                )
            )
            val desktop= RatioGroup("Desktop",
                listOf(PosterRatio(1920,1080,"Desktop Wallpaper","1920x1080",R.drawable.ic_ratio_device),
                    PosterRatio(1366,768,"Desktop Wallpaper","1366x768",R.drawable.ic_ratio_device),
                    PosterRatio(1280,800,"Desktop Wallpaper","1280x800",R.drawable.ic_ratio_device),
                )
            )
            // Every logo size here is square, so each preview box in this section is 1:1 whatever
            // its pixel size.
            val logoSize= RatioGroup("Logo Size",
                listOf(PosterRatio(1080,1080,"Logo","1080x1080",R.drawable.ic_ratio_logo),
                    PosterRatio(250,250,"Google Logo","250x250",R.drawable.ic_ratio_google),
                    PosterRatio(200,200,"Facebook Logo","200x200",R.drawable.ic_ratio_facebook),
                    PosterRatio(400,400,"X Logo","400x400",R.drawable.ic_ratio_x),
                    PosterRatio(300,300,"Linkedin Logo","300x300",R.drawable.ic_ratio_linkedin),
                )
            )
            // 1080 by 608 and 968 by 545 both come to about 1.78, close to the 16:9 shape.
            val googleCover= RatioGroup("Google Cover",
                listOf(PosterRatio(1080,608,"Google Cover","1080x608",R.drawable.ic_ratio_google),
                    PosterRatio(968,545,"Google Cover Photo","968x545",R.drawable.ic_ratio_google),
                    PosterRatio(250,250,"Google Profile Photo","250x250",R.drawable.ic_ratio_google),
                )
            )
            val tumblr= RatioGroup("Tumblr",
                listOf(PosterRatio(540,810,"Tumblr Graphic","540x810",R.drawable.ic_ratio_tumblr),
                    PosterRatio(1280,1920,"Tumblr Image","1280x1920",R.drawable.ic_ratio_tumblr),
                )
            )
            val pinterest= RatioGroup("Pinterest",
                listOf(PosterRatio(735,600,"Pinterest Pin","735x600",R.drawable.ic_ratio_pinterest),
                    PosterRatio(222,150,"Pinterest Board Display","222x150",R.drawable.ic_ratio_pinterest),
                    PosterRatio(400,400,"Pinterest Profile Image","400x400",R.drawable.ic_ratio_pinterest),
                )
            )
            val presentation= RatioGroup("Presentation",
                listOf(PosterRatio(1024,768,"Presentation","1024x768",R.drawable.ic_ratio_presentation),
                    PosterRatio(960,540,"Presentation","960x540",R.drawable.ic_ratio_presentation),
                    PosterRatio(720,540,"Presentation","720x540",R.drawable.ic_ratio_presentation),
                )
            )
            // 800 by 2000 reduces to 2:5, the tallest shape in the catalogue, so its preview box
            // is the narrowest.
            val infographic= RatioGroup("Infographic",
                listOf(PosterRatio(800,2000,"Infographic","800x2000",R.drawable.ic_ratio_infographic),
                    PosterRatio(684,870,"Infographic Average","684x870",R.drawable.ic_ratio_infographic),
                    PosterRatio(663,800,"Infographic Medium","663x800",R.drawable.ic_ratio_infographic),
                    PosterRatio(598,800,"Infographic Mode","598x800",R.drawable.ic_ratio_infographic),
                )
            )

            // The order of this list is the order in which the 17 sections are shown. This single
            // assignment is the only time the flow changes after its empty start.
            mutableGroups.value = listOf(group,youtube,facebook,instagram,
                x,linkedin,twitch,paper,letter,device,desktop,logoSize,
                googleCover,tumblr,pinterest,presentation,infographic)

        }
    }
}
