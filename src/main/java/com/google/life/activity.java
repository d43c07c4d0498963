/*
 * Shows a full-screen-centred custom dialog whose whole view tree is built in code, with three
 * screens: a main panel, a list of five app entries, and a long text page. Each screen builds a
 * fresh rounded root layout and replaces the dialog's content through setContentView, so switching
 * screens throws away the previous views. Every colour, label, asset name, preference name and
 * link is produced at run time by XOR-decoding a slice of a static short table. The static entry
 * points api and showIfFirstTime read SharedPreferences to decide whether to construct and show
 * the dialog, and the overridden dismiss increments a stored integer counter each time the dialog
 * closes.
 */
package com.google.life;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Dialog subclass that owns all layout building; every screen method depends on the colour fields
 * below, which are computed once per instance at construction.
 */
public class activity extends Dialog {

    // Encoded string tables; must be initialized before the static fields below decode from them.
    private static short[] stringData = {5893, 5896, 5888, 5901, 5902, 5894, 5950, 5906, 5897, 5902, 5910, 5903, 593, 613, 588,
            622, 633, 634, 623, 602, 629, 624, 633, 1078, 1060, 1104, 1063, 1068, 1062, 1059, 3239, 3266, 3266, 3266,
            3266, 3266, 3266, 6984, 7000, 7000, 7007, 6995, 7006, 6957, 6270, 6171, 6171, 6171, 6171, 6171, 6171, 3179,
            3083, 3185, 3084, 3193, 3084, 3185, 5435, 5419, 5465, 5423, 5466, 5468, 5421, 1540, 1557, 1638, 1554, 1557,
            1566, 1567, 23458, 23446, 23487, 23453, 23434, 23433, 23452, 23465, 23430, 23427, 23434, 23410, 23423,
            23415, 23418, 23417, 23409, 23369, 23413, 23417, 23395, 23416, 23394, 25169, 25180, 25172, 25177, 25178,
            25170, 25194, 25177, 25180, 25176, 25180, 25153, 26310, -3209, -3204, -3226, -3232, -3213, -3232, -29466,
            -29471, -29444, -29445, -29458, -29469, -29458, -29443, 5719, 5720, 5714, 5700, 5721, 5727, 5714, 5656,
            5727, 5720, 5698, 5715, 5720, 5698, 5656, 5719, 5717, 5698, 5727, 5721, 5720, 5656, 5728, 5759, 5747, 5729,
            -22696, -22663, -22673, -22657, -22674, -22667, -22533, -22529, -22669, -18802, -18799, -18785, -18691,
            -18726, -18734, -18798, -18743, -18730, -18735, -18725, -18736, -18793, -18722, -18794, -18785, -18722,
            -18736, -18785, -18691, -18746, -18702, -18736, -18725, -18740, 28290, 27332, -18763, -18763, -18803,
            -18799, -18785, -18704, -18723, -18739, -18730, -18728, -18722, -18725, -18736, -18785, -18737, -18736,
            -18739, -18785, -18742, -18740, -18722, -18739, -18785, -18735, -18736, -18740, -18740, -18736, -18785,
            -18734, -18736, -18725, -18797, -18785, -18726, -18740, -18737, -18726, -18739, -18722, -18734, -18736,
            -18740, -18785, -18738, -18742, -18726, -18785, -18743, -18736, -18724, -18859, -18785, -18728, -18736,
            -18740, -18741, -18726, -18786, -18763, -18763, -18804, -18799, -18785, -18705, -18722, -18739, -18722,
            -18785, -18726, -18745, -18737, -18733, -18736, -18739, -18722, -18739, -18785, -18734, -18722, -18730,
            -18740, -18785, -18722, -18737, -18733, -18730, -18724, -18722, -18741, -18730, -18743, -18736, -18740,
            -18785, -18726, -18745, -18724, -18733, -18742, -18740, -18730, -18743, -18736, -18740, -18797, -18785,
            -18727, -18730, -18738, -18742, -18726, -18785, -18724, -18736, -18735, -18726, -18724, -18741, -18722,
            -18725, -18736, -18793, -18722, -18794, -18785, -18722, -18736, -18785, -18735, -18736, -18740, -18740,
            -18736, -18785, -18724, -18722, -18735, -18722, -18733, -18785, -26965, -18785, -18723, -18722, -18740,
            -18741, -18722, -18785, -18741, -18736, -18724, -18722, -18739, -18785, -18726, -18734, -18785, -18787,
            -18699, -18742, -18735, -18741, -18726, -18798, -18740, -18726, -18785, -18722, -18785, -18735, -18868,
            -18740, -18787, -18799, -18763, -18763, -18805, -18799, -18785, -18705, -18739, -18726, -18724, -18730,
            -18740, -18722, -18785, -18725, -18726, -18785, -18740, -18742, -18737, -18736, -18739, -18741, -18726,
            -18785, -18736, -18742, -18785, -18738, -18742, -18726, -18739, -18785, -18724, -18736, -18734, -18737,
            -18722, -18739, -18741, -18730, -18733, -18729, -18722, -18739, -18816, -17197, -17200, -17194, -17187,
            -17196, -17209, 21825, 21877, 21852, 21886, 21865, 21866, 21887, 21834, 21861, 21856, 21865, 18326, 18331,
            18323, 18334, 18333, 18325, 18349, 18305, 18330, 18333, 18309, 18332, 15503, 15501, 15504, 15513, 15510,
            15507, 15514, 15520, 15506, 15518, 15510, 15505, 15569, 15503, 15505, 15512, -25545, 13748, 13999, 13743,
            13999, 13755, 13999, 13753, 13999, 13746, 13999, 13733, 13999, -25548, 15059, 15074, 15074, 15073, 13055,
            13024, 13038, 12940, 12971, 12963, 13027, 12984, 12967, 12960, 12970, 12961, 13038, 12975, 12961, 13038,
            12960, 12961, 12989, 12989, 12961, 13038, 12975, 12990, 12990, 12989, 13038, 12931, 12961, 12970, 12989,
            5594, -13119, 12996, 13052, 13024, 13038, 12957, 12971, 13038, 12984, 12961, 12973, 12836, 13038, 12991,
            12987, 12967, 12989, 12971, 12988, 13038, 12961, 12987, 12986, 12988, 12961, 12989, 13038, 12975, 12990,
            12962, 12967, 12973, 12975, 12986, 12967, 12984, 12961, 12989, 13038, 12931, 12961, 12970, 12967, 12968,
            12967, 12973, 12975, 12970, 12961, 12989, 5594, -13119, 12996, 13053, 13024, 13038, 12807, 13038, 12989,
            12861, 13038, 12984, 12967, 12989, 12967, 12986, 12975, 12988, 13038, 12931, 12971, 12987, 12989, 13038,
            12941, 12975, 12960, 12975, 12967, 12989, 13038, 12931, 12961, 12970, 12989, 5594, -13119, 13062, 13098,
            13090, 13112, 14590, 14585, 14587, 14589, 14586, 14583, 14583, 14579, 14535, 14577, 14587, 14583, 14582,
            14518, 14568, 14582, 14591, 13094, 13092, 13113, 13104, 13119, 13114, 13107, 13065, 13093, 13115, 13111,
            13114, 13114, 13065, 13156, 13176, 13094, 13112, 13105, 8851, 8848, 8854, 8861, 8852, 8839, 15813, 15822,
            15828, 15826, 15809, 15826, 9945, 9982, 9955, 9971, 9954, 9973, 9958, 9969, 9917, 9955, 9973, 9904, 9952,
            9954, 9977, 9981, 9973, 9977, 9954, 9983, 9904, 9982, 9983, 9904, 9981, 9973, 9957, 9904, 9971, 9969, 9982,
            9969, 9980, 9905, 6496, 6524, 6524, 6520, 6523, 6450, 6439, 6439, 6524, 6438, 6501, 6509, 6439, 6526, 6497,
            6520, 6526, 6497, 6520, 6526, 6497, 6520, 6501, 6503, 6508, 6523, 6915, 6962, 6965, 6958, 6947, 6952, 6969,
            6962, 6959, 6956, 6956, 6943, 6953, 6947, 6959, 6958, 7022, 6960, 6958, 6951, 8196, 8245, 8242, 8233, 8228,
            8239, 8254, 8245, 8232, 8235, 173, 143, 152, 144, 148, 136, 144, 211, 211, 7007, 6976, 7007, 6984, 6990,
            6982, 7030, 6984, 6976, 7030, 6976, 6986, 6982, 6983, 6919, 7001, 6983, 6990, 6229, 6218, 6229, 6210, 6212,
            6220, 6147, 6210, 6218, 6806, 6836, 6819, 6827, 6831, 6835, 6827, 6888, 6888, 6888, 3313, 3264, 3273, 3264,
            3266, 3287, 3268, 3285, 3277, 3322, 3276, 3270, 3274, 3275, 3211, 3285, 3275, 3266, 3713, 3760, 3769, 3760,
            3762, 3751, 3764, 3749, 3773, 4179, 4209, 4198, 4206, 4202, 4214, 4206, 4141, 4141, 4141, 6348, 6389, 6399,
            6383, 6397, 6376, 6339, 6389, 6399, 6387, 6386, 6322, 6380, 6386, 6395, 72, 113, 123, 107, 121, 108, 9195,
            9161, 9182, 9174, 9170, 9166, 9174, 9109, 9109, 9109, 1910, 1859, 1876, 1876, 1887, 1893, 1860, 1875, 1876,
            1859, 1902, 1880, 1874, 1886, 1887, 1823, 1857, 1887, 1878, 8105, 8092, 8075, 8075, 8064, 8122, 8091, 8076,
            8075, 9114, 9125, 9148, 9186, 9186, 9186, 2465, 2466, 2468, 2479, 2470, 2485, -28271, -28251, -28276,
            -28242, -28231, -28230, -28241, -28262, -28235, -28240, -28231, -28511, -28500, -28508, -28503, -28502,
            -28510, -28518, -28506, -28502, -28496, -28501, -28495, 20397, 20401, 20401, 20405, 20406, 20479, 20458,
            20458, 20401, 20459, 20392, 20384, 20458, 20390, 20397, 20388, 20401, 20392, 20394, 20385, 20392, 20394,
            20385, 20406, -30107, -30087, -30087, -30083, -30082, -30153, -30174, -30174, -30087, -30173, -30112,
            -30104, -30174, -30098, -30107, -30100, -30087, -30112, -30110, -30103, -30112, -30110, -30103, -30082,
            1980, 1952, 1952, 1956, 1959, 2030, 2043, 2043, 1952, 2042, 1977, 1969, 2043, 1954, 1981, 1956, 1954, 1981,
            1956, 1954, 1981, 1956, 1977, 1979, 1968, 1959};
    /**
     * Read only through decodeAltString, which XORs slices of this table with a key in the same
     * way decodeString does for stringData.
     */
    private static short[] altStringData = {10182, 10196, 10144, 10199, 10204, 10198, 10195, 9035, 9006, 9006, 9006, 9006, 9006,
            9006, 9242, 9226, 9226, 9229, 9217, 9228, 9343, 7579, 7678, 7678, 7678, 7678, 7678, 7678, 9908, 9940, 9902,
            9939, 9894, 9939, 9902, 7926, 7910, 7828, 7906, 7831, 7825, 7904, 1307, 1290, 1401, 1293, 1290, 1281, 1280,
            26656, 26644, 26685, 26655, 26632, 26635, 26654, 26667, 26628, 26625, 26632, 22617, 22612, 22620, 22609,
            22610, 22618, 22626, 22622, 22610, 22600, 22611, 22601, 28249, 28244, 28252, 28241, 28242, 28250, 28258,
            28241, 28244, 28240, 28244, 28233, 31109, -5161, -5156, -5178, -5184, -5165, -5184, -28038, -28035, -28064,
            -28057, -28046, -28033, -28046, -28063, 11022, 11009, 11019, 11037, 11008, 11014, 11019, 11073, 11014,
            11009, 11035, 11018, 11009, 11035, 11073, 11022, 11020, 11035, 11014, 11008, 11009, 11073, 11065, 11046,
            11050, 11064, -19128, -19095, -19073, -19089, -19074, -19099, -18965, -18961, -19101, -16909, -16916,
            -16926, -17024, -16985, -16977, -16913, -16972, -16981, -16980, -16986, -16979, -16918, -16989, -16917,
            -16926, -16989, -16979, -16926, -17024, -16965, -17009, -16979, -16986, -16975, 26111, 25017, -16952,
            -16952, -16912, -16916, -16926, -17011, -16992, -16976, -16981, -16987, -16989, -16986, -16979, -16926,
            -16974, -16979, -16976, -16926, -16969, -16975, -16989, -16976, -16926, -16980, -16979, -16975, -16975,
            -16979, -16926, -16977, -16979, -16986, -16914, -16926, -16985, -16975, -16974, -16985, -16976, -16989,
            -16977, -16979, -16975, -16926, -16973, -16969, -16985, -16926, -16972, -16979, -16991, -17112, -16926,
            -16987, -16979, -16975, -16970, -16985, -16925, -16952, -16952, -16911, -16916, -16926, -17006, -16989,
            -16976, -16989, -16926, -16985, -16966, -16974, -16978, -16979, -16976, -16989, -16976, -16926, -16977,
            -16989, -16981, -16975, -16926, -16989, -16974, -16978, -16981, -16991, -16989, -16970, -16981, -16972,
            -16979, -16975, -16926, -16985, -16966, -16991, -16978, -16969, -16975, -16981, -16972, -16979, -16975,
            -16914, -16926, -16988, -16981, -16973, -16969, -16985, -16926, -16991, -16979, -16980, -16985, -16991,
            -16970, -16989, -16986, -16979, -16918, -16989, -16917, -16926, -16989, -16979, -16926, -16980, -16979,
            -16975, -16975, -16979, -16926, -16991, -16989, -16980, -16989, -16978, -16926, -25130, -16926, -16992,
            -16989, -16975, -16970, -16989, -16926, -16970, -16979, -16991, -16989, -16976, -16926, -16985, -16977,
            -16926, -16928, -17016, -16969, -16980, -16970, -16985, -16913, -16975, -16985, -16926, -16989, -16926,
            -16980, -17103, -16975, -16928, -16916, -16952, -16952, -16906, -16916, -16926, -17006, -16976, -16985,
            -16991, -16981, -16975, -16989, -16926, -16986, -16985, -16926, -16975, -16969, -16974, -16979, -16976,
            -16970, -16985, -16926, -16979, -16969, -16926, -16973, -16969, -16985, -16976, -16926, -16991, -16979,
            -16977, -16974, -16989, -16976, -16970, -16981, -16978, -16982, -16989, -16976, -16899, -17317, -17320,
            -17314, -17323, -17316, -17329, 25679, 25723, 25682, 25712, 25703, 25700, 25713, 25668, 25707, 25710, 25703,
            24177, 24188, 24180, 24185, 24186, 24178, 24138, 24166, 24189, 24186, 24162, 24187, 11086, 11084, 11089,
            11096, 11095, 11090, 11099, 11105, 11091, 11103, 11095, 11088, 11024, 11086, 11088, 11097, -25731, 13054,
            12773, 13029, 12773, 13041, 12773, 13043, 12773, 13048, 12773, 13039, 12773, -25730, 15426, 15475, 15475,
            15472, 13687, 13672, 13670, 13572, 13603, 13611, 13675, 13616, 13615, 13608, 13602, 13609, 13670, 13607,
            13609, 13670, 13608, 13609, 13621, 13621, 13609, 13670, 13607, 13622, 13622, 13621, 13670, 13579, 13609,
            13602, 13621, 4690, -13495, 13644, 13684, 13672, 13670, 13589, 13603, 13670, 13616, 13609, 13605, 13740,
            13670, 13623, 13619, 13615, 13621, 13603, 13620, 13670, 13609, 13619, 13618, 13620, 13609, 13621, 13670,
            13607, 13622, 13610, 13615, 13605, 13607, 13618, 13615, 13616, 13609, 13621, 13670, 13579, 13609, 13602,
            13615, 13600, 13615, 13605, 13607, 13602, 13609, 13621, 4690, -13495, 13644, 13685, 13672, 13670, 13711,
            13670, 13621, 13749, 13670, 13616, 13615, 13621, 13615, 13618, 13607, 13620, 13670, 13579, 13603, 13619,
            13621, 13670, 13573, 13607, 13608, 13607, 13615, 13621, 13670, 13579, 13609, 13602, 13621, 4690, -13495,
            1278, 1234, 1242, 1216, 12538, 12541, 12543, 12537, 12542, 12531, 12531, 12535, 12483, 12533, 12543, 12531,
            12530, 12466, 12524, 12530, 12539, 11571, 11569, 11564, 11557, 11562, 11567, 11558, 11548, 11568, 11566,
            11554, 11567, 11567, 11548, 11633, 11629, 11571, 11565, 11556, 14683, 14680, 14686, 14677, 14684, 14671,
            14013, 14006, 13996, 13994, 14009, 13994, 618, 589, 592, 576, 593, 582, 597, 578, 526, 592, 582, 515, 595,
            593, 586, 590, 582, 586, 593, 588, 515, 589, 588, 515, 590, 582, 598, 515, 576, 578, 589, 578, 591, 514,
            9624, 9604, 9604, 9600, 9603, 9674, 9695, 9695, 9604, 9694, 9629, 9621, 9695, 9606, 9625, 9600, 9606, 9625,
            9600, 9606, 9625, 9600, 9629, 9631, 9620, 9603, 436, 389, 386, 409, 404, 415, 398, 389, 408, 411, 411, 424,
            414, 404, 408, 409, 473, 391, 409, 400, 4285, 4236, 4235, 4240, 4253, 4246, 4231, 4236, 4241, 4242, 4242,
            7767, 7797, 7778, 7786, 7790, 7794, 7786, 7721, 7721, 9164, 9171, 9164, 9179, 9181, 9173, 9189, 9179, 9171,
            9189, 9171, 9177, 9173, 9172, 9108, 9162, 9172, 9181, 9419, 9428, 9419, 9436, 9434, 9426, 9373, 9436, 9428,
            3423, 3453, 3434, 3426, 3430, 3450, 3426, 3361, 3361, 3361, 8852, 8869, 8876, 8869, 8871, 8882, 8865, 8880,
            8872, 8863, 8873, 8867, 8879, 8878, 8942, 8880, 8878, 8871, 2593, 2576, 2585, 2576, 2578, 2567, 2580, 2565,
            2589, 8024, 8058, 8045, 8037, 8033, 8061, 8037, 7974, 7974, 7974, 1752, 1761, 1771, 1787, 1769, 1788, 1751,
            1761, 1771, 1767, 1766, 1702, 1784, 1766, 1775, 4218, 4163, 4169, 4185, 4171, 4190, 4863, 4829, 4810, 4802,
            4806, 4826, 4802, 4737, 4737, 4737, 2153, 2140, 2123, 2123, 2112, 2170, 2139, 2124, 2123, 2140, 2161, 2119,
            2125, 2113, 2112, 2048, 2142, 2112, 2121, 6413, 6456, 6447, 6447, 6436, 6430, 6463, 6440, 6447, 6456, 8197,
            8250, 8227, 8317, 8317, 8317, 1409, 1410, 1412, 1423, 1414, 1429, -26943, -26891, -26916, -26882, -26903,
            -26902, -26881, -26934, -26907, -26912, -26903, -23430, -23433, -23425, -23438, -23439, -23431, -23487,
            -23427, -23439, -23445, -23440, -23446, 20943, 20947, 20947, 20951, 20948, 20893, 20872, 20872, 20947,
            20873, 20938, 20930, 20872, 20932, 20943, 20934, 20947, 20938, 20936, 20931, 20938, 20936, 20931, 20948,
            -30869, -30857, -30857, -30861, -30864, -30919, -30932, -30932, -30857, -30931, -30866, -30874, -30932,
            -30880, -30869, -30878, -30857, -30866, -30868, -30873, -30866, -30868, -30873, -30864, 485, 505, 505, 509,
            510, 439, 418, 418, 505, 419, 480, 488, 418, 507, 484, 509, 507, 484, 509, 507, 484, 509, 480, 482, 489,
            510, -8148, -8159, -8151, -8156, -8153, -8145, -8169, -8133, -8160, -8153, -8129, -8154, -31885, -31929,
            -31890, -31924, -31909, -31912, -31923, -31880, -31913, -31918, -31909};

    /**
     * Instance colour fields are decoded when the dialog is constructed, after the static tables
     * already exist; Color.parseColor throws IllegalArgumentException if a decoded slice is not a
     * colour string it accepts.
     */
    private final int DIALOG_BACKGROUND_COLOR = Color.parseColor(decodeString(23, 30, 1045));
    private final int DIALOG_STROKE_COLOR = Color.parseColor(decodeString(30, 37, 3204));
    /**
     * Used as the fill behind the header's round button and the app rows, and as the opaque start
     * of the welcome gradient.
     */
    private final int INNER_BOX_COLOR = Color.parseColor(decodeString(37, 44, 7019));
    /**
     * The only colour taken directly from the platform rather than decoded.
     */
    private final int TEXT_COLOR_PRIMARY = Color.WHITE;
    private final int TEXT_COLOR_SECONDARY = Color.parseColor(decodeString(44, 51, 6237));
    private final int BUTTON_GRADIENT_START = Color.parseColor(decodeString(51, 58, 3144));
    private final int BUTTON_GRADIENT_END = Color.parseColor(decodeString(58, 65, 5400));
    /**
     * Fill of the small round count badge drawn on each app icon.
     */
    private final int BADGE_COLOR = Color.parseColor(decodeString(65, 72, 1575));
    /**
     * Decodes the same slice (58 to 65) with the same key as BUTTON_GRADIENT_END, so the two
     * colours are always equal.
     */
    private final int GET_NOW_BG_COLOR = Color.parseColor(decodeString(58, 65, 5400));

    /**
     * Static initialisers run in textual order, so these two decodes only work because stringData
     * is declared and filled above them; moving them above the tables would decode from a null
     * array.
     */
    private static String DIALOG_SHOWN_KEY = decodeString(0, 12, 5985);
    private static String PREFS_NAME = decodeString(12, 23, 540);
    /**
     * Only stores the context; all view building is deferred to onCreate, which the framework
     * calls the first time show() is invoked.
     */
    public activity(Context context) {
        super(context);
    }

    /**
     * Window setup has to happen here, before any content view is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before content is added, which is why it precedes
        // showMainView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the rounded corners and stroke of the root drawable
        // show instead of a rectangular window frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        showMainView();
    }
    /**
     * Reads a boolean flag from a private preferences file and shows the dialog only while that
     * flag is false or absent; the default false means a fresh install always sees it.
     */
    public static void showIfFirstTime(Context context) {
        SharedPreferences settings = context.getSharedPreferences(decodeString(410, 421, 21772), Context.MODE_PRIVATE);
        boolean dialogShown = settings.getBoolean(decodeString(421, 433, 18418), false);

        if (!dialogShown) {
            activity dialog = new activity(context);
            // Non-cancelable means back presses and outside touches do not close it, so the dialog
            // only goes away when code calls dismiss, such as from the main screen's left button.
            dialog.setCancelable(false);
            dialog.show();
        }
    }
    /**
     * Builds the main screen: a header row with logo, title and a small button that opens the app
     * list, a welcome text box, a separator, a row with a tappable text and two avatar images that
     * open links, and a two-button row at the bottom. Calling it again, as the back buttons of the
     * other screens do, rebuilds everything from scratch.
     */
    private void showMainView() {
        LinearLayout rootLayout = createRootLayout();
        // RelativeLayout lets the logo and title sit at the start while the small button is pinned
        // to the end of the same row.
        RelativeLayout header = new RelativeLayout(getContext());
        header.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout logoTitleLayout = new LinearLayout(getContext());
        logoTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
        logoTitleLayout.setGravity(Gravity.CENTER_VERTICAL);
        // Image is loaded from the app's assets by a decoded file name, 50 by 50 dp with a 15 dp
        // corner radius; a missing file leaves the view empty rather than failing.
        ImageView dialogImageView = createImageView(decodeString(433, 449, 15615), 50, 50, 15);
        logoTitleLayout.addView(dialogImageView);
        TextView title = new TextView(getContext());
        title.setText(decodeString(449, 463, 13814));
        title.setTextColor(TEXT_COLOR_PRIMARY);
        title.setTextSize(20);
        title.setTypeface(null, android.graphics.Typeface.BOLD);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margin is converted from dp and truncated to whole pixels, e.g. 12 dp at density
        // 2.75 gives 33.0 and then 33.
        titleParams.setMarginStart((int) dpToPx(12));
        title.setLayoutParams(titleParams);
        logoTitleLayout.addView(title);
        header.addView(logoTitleLayout);
        TextView moreAppsButton = new TextView(getContext());
        moreAppsButton.setText(decodeString(463, 467, 14994));
        moreAppsButton.setTextSize(18);
        moreAppsButton.setTextColor(TEXT_COLOR_SECONDARY);
        moreAppsButton.setPadding((int) dpToPx(10), (int) dpToPx(5), (int) dpToPx(10), (int) dpToPx(5));
        // Fill uses INNER_BOX_COLOR with 10 dp corners; passing stroke width 0 means
        // createShapeDrawable adds no border, so the stroke colour 0 is ignored.
        moreAppsButton.setBackground(createShapeDrawable(INNER_BOX_COLOR, 10, 0, 0));
        // Replaces the whole content with the app-list screen; the main views are not kept, and
        // returning rebuilds them.
        moreAppsButton.setOnClickListener(v -> showMoreAppsView());
        RelativeLayout.LayoutParams moreAppsParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Aligned to the end edge and vertically centred so it lines up with the logo row
        // regardless of the title's length.
        moreAppsParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        moreAppsParams.addRule(RelativeLayout.CENTER_VERTICAL);
        moreAppsParams.setMarginEnd((int) dpToPx(4));
        moreAppsButton.setLayoutParams(moreAppsParams);
        header.addView(moreAppsButton);
        rootLayout.addView(header);
        TextView welcomeTextView = new TextView(getContext());
        welcomeTextView.setText(decodeString(467, 586, 13006));
        welcomeTextView.setTextColor(TEXT_COLOR_SECONDARY);
        welcomeTextView.setTextSize(14);
        welcomeTextView.setPadding((int) dpToPx(16), (int) dpToPx(16), (int) dpToPx(16), (int) dpToPx(16));
        // The welcome box fades horizontally from INNER_BOX_COLOR on the left to fully transparent
        // (ARGB 0) on the right.
        int startColor = INNER_BOX_COLOR;
        int endColor = 0x00000000;
        GradientDrawable bgWelcome = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor});
        bgWelcome.setCornerRadius(dpToPx(15));
        welcomeTextView.setBackground(bgWelcome);
        LinearLayout.LayoutParams welcomeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        welcomeParams.setMargins(0, (int) dpToPx(16), 0, 0);
        welcomeTextView.setLayoutParams(welcomeParams);
        rootLayout.addView(welcomeTextView);
        View separatorView = new View(getContext());
        // A 1 dp tall full-width line in the stroke colour, with 16 dp space above and below,
        // separates the welcome text from the row beneath.
        LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) dpToPx(1));
        separatorParams.setMargins(0, (int) dpToPx(16), 0, (int) dpToPx(16));
        separatorView.setLayoutParams(separatorParams);
        separatorView.setBackgroundColor(DIALOG_STROKE_COLOR);
        rootLayout.addView(separatorView);
        LinearLayout morePeopleLayout = new LinearLayout(getContext());
        morePeopleLayout.setOrientation(LinearLayout.HORIZONTAL);
        morePeopleLayout.setGravity(Gravity.CENTER_VERTICAL);

        TextView textView = new TextView(getContext());
        textView.setText(decodeString(586, 590, 13131));
        textView.setTextColor(TEXT_COLOR_SECONDARY);
        textView.setTextSize(16);
        textView.setPadding((int) dpToPx(10), (int) dpToPx(4), (int) dpToPx(10), (int) dpToPx(4));
        // Colour 0 gives a transparent fill, and the 2 dp stroke draws only an outline in
        // DIALOG_STROKE_COLOR with 8 dp corners.
        textView.setBackground(createShapeDrawable(0, 8, 2, DIALOG_STROKE_COLOR));
        // Opens the long-text screen, which replaces the current content the same way the app list
        // does.
        textView.setOnClickListener(v -> showFullDescriptionView());

        morePeopleLayout.addView(textView);
        // createImageView gives each avatar LinearLayout params, which are overwritten a few lines
        // below by params that also carry start margins.
        ImageView avatar1 = createImageView(decodeString(590, 607, 14488), 30, 30, 8);
        // Each avatar opens its own decoded link through openUrl.
        avatar1.setOnClickListener(v -> openUrl(decodeString(905, 929, 20421)));
        ImageView avatar2 = createImageView(decodeString(607, 626, 13142), 30, 30, 8);
        avatar2.setOnClickListener(v -> openUrl(decodeString(929, 953, -30195)));
        // Separate params objects are needed because the two avatars get different start margins,
        // 12 dp for the first and 8 dp for the second.
        LinearLayout.LayoutParams avatarParams1 = new LinearLayout.LayoutParams((int) dpToPx(30), (int) dpToPx(30));
        avatarParams1.setMarginStart((int) dpToPx(12));
        avatar1.setLayoutParams(avatarParams1);
        LinearLayout.LayoutParams avatarParams2 = new LinearLayout.LayoutParams((int) dpToPx(30), (int) dpToPx(30));
        avatarParams2.setMarginStart((int) dpToPx(8));
        avatar2.setLayoutParams(avatarParams2);
        morePeopleLayout.addView(avatar1);
        morePeopleLayout.addView(avatar2);

        rootLayout.addView(morePeopleLayout);
        LinearLayout buttonLayout = new LinearLayout(getContext());
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.setMargins(0, (int) dpToPx(20), 0, 0);
        buttonLayout.setLayoutParams(buttonLayoutParams);
        // The false flag makes this the left button with an 8 dp end margin; both buttons get
        // weight 1 with zero width, so they split the row equally.
        Button closeButton = createActionButton(decodeString(626, 632, 8917), false);
        // Goes through the overridden dismiss, so closing here also increments the stored counter.
        closeButton.setOnClickListener(v -> dismiss());
        Button joinButton = createActionButton(decodeString(632, 638, 15744), true);
        // The right button opens a decoded link but leaves the dialog showing.
        joinButton.setOnClickListener(v -> openUrl(decodeString(953, 979, 2004)));
        buttonLayout.addView(closeButton);
        buttonLayout.addView(joinButton);
        rootLayout.addView(buttonLayout);
        // Installs the finished tree as the dialog's content, replacing whatever screen was there
        // before.
        setContentView(rootLayout);
    }
    /**
     * Builds the app-list screen: a centred title, five app rows built by createAppItem, and a
     * full-width button that returns to the main screen. Children of the root animate in one after
     * another through a layout animation.
     */
    private void showMoreAppsView() {
        LinearLayout rootLayout = createRootLayout();
        // The true argument makes the set's children share one interpolator; the set runs a slide
        // and a fade together.
        AnimationSet animationSet = new AnimationSet(true);
        // Each child starts half the parent's height below its final place and slides up to it
        // over 300 ms.
        Animation slideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.0f);
        slideAnim.setDuration(300);
        animationSet.addAnimation(slideAnim);
        Animation fadeAnim = new AlphaAnimation(0.0f, 1.0f);
        fadeAnim.setDuration(350);
        animationSet.addAnimation(fadeAnim);
        // A delay of 0.2 staggers the children: each starts 0.2 of the animation's duration after
        // the previous one, so later rows arrive later.
        LayoutAnimationController controller = new LayoutAnimationController(animationSet, 0.2f);
        rootLayout.setLayoutAnimation(controller);
        TextView titleTextView = new TextView(getContext());
        titleTextView.setText(decodeString(638, 672, 9872));
        titleTextView.setTextColor(TEXT_COLOR_PRIMARY);
        titleTextView.setTextSize(22);
        titleTextView.setTypeface(null, android.graphics.Typeface.BOLD);
        titleTextView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(0, 0, 0, (int) dpToPx(20));
        titleTextView.setLayoutParams(titleParams);
        rootLayout.addView(titleTextView);
        // Rows are listed in insertion order, which is the top-to-bottom order on screen.
        List<AppInfo> appList = new ArrayList<>();
        String url = decodeString(672, 698, 6408);
        // A new Random per call means the badge numbers change each time the screen is opened.
        Random random = new Random();
        // random.nextInt(3) returns 0, 1 or 2, so the badge text is always "1", "2" or "3"; it is
        // never null here, so every row shows a badge. All five entries share the same url.
        appList.add(new AppInfo(decodeString(698, 718, 6976), String.valueOf(random.nextInt(3) + 1), decodeString(718, 728, 8263), decodeString(728, 737, 253),url));
        appList.add(new AppInfo(decodeString(737, 755, 6953), String.valueOf(random.nextInt(3) + 1), decodeString(755, 764, 6179), decodeString(764, 774, 6854),url));
        appList.add(new AppInfo(decodeString(774, 792, 3237), String.valueOf(random.nextInt(3) + 1), decodeString(792, 801, 3797), decodeString(801, 811, 4099),url));
        appList.add(new AppInfo(decodeString(811, 826, 6300), String.valueOf(random.nextInt(3) + 1), decodeString(826, 832, 24), decodeString(832, 842, 9147),url));
        appList.add(new AppInfo(decodeString(842, 861, 1841), String.valueOf(random.nextInt(3) + 1), decodeString(861, 870, 8174), decodeString(870, 876, 9164),url));

        // Each row gets its own views; createAppItem builds a new RelativeLayout per AppInfo.
        for (AppInfo app : appList) {
            rootLayout.addView(createAppItem(app));
        }
        // Passed as primary, but its params are replaced right after by full-width params with no
        // weight, so the margin logic in createActionButton has no effect here.
        Button closeButton = createActionButton(decodeString(876, 882, 2535), true);
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeParams.setMargins(0, (int) dpToPx(20), 0, 0);
        closeButton.setLayoutParams(closeParams);
        // Returning to the main screen rebuilds it rather than restoring the previous views.
        closeButton.setOnClickListener(v -> showMainView());
        rootLayout.addView(closeButton);
        setContentView(rootLayout);
    }



    /**
     * Builds a page with a bold centred title, a long decoded text block and a full-width button
     * back to the main screen. Only the text block is animated, sliding up and fading in as soon
     * as the content is set.
     */
    private void showFullDescriptionView() {
        LinearLayout rootLayout = createRootLayout();
        // Centres the wrap-content title and text horizontally inside the fixed-width root.
        rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView fullDescriptionTitle = new TextView(getContext());
        fullDescriptionTitle.setText(decodeString(148, 157, -22756));
        fullDescriptionTitle.setTextColor(TEXT_COLOR_PRIMARY);
        fullDescriptionTitle.setTextSize(22);
        fullDescriptionTitle.setTypeface(null, Typeface.BOLD);
        fullDescriptionTitle.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(0, 0, 0, (int) dpToPx(20));
        fullDescriptionTitle.setLayoutParams(titleParams);
        rootLayout.addView(fullDescriptionTitle);
        TextView fullDescriptionText = new TextView(getContext());
        // The text is decoded in one call from a 247-element slice, so the displayed string has
        // exactly 247 characters.
        String fullDescription = decodeString(157, 404, -18753);
        fullDescriptionText.setText(fullDescription);
        fullDescriptionText.setTextColor(TEXT_COLOR_SECONDARY);
        fullDescriptionText.setTextSize(15);
        // Adds 4 dp of extra spacing between lines while keeping the line-height multiplier at 1.
        fullDescriptionText.setLineSpacing(dpToPx(4), 1f);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(0, 0, 0, (int) dpToPx(24));
        fullDescriptionText.setLayoutParams(textParams);
        rootLayout.addView(fullDescriptionText);
        AnimationSet animationSet = new AnimationSet(true);
        // Unlike the app-list slide, this offset is relative to the text view itself: it starts
        // half its own height lower and moves to its final place.
        Animation slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideAnimation.setDuration(500);
        animationSet.addAnimation(slideAnimation);
        Animation fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeAnimation.setDuration(500);
        animationSet.addAnimation(fadeAnimation);
        // The decelerate interpolator applies to both the slide and the fade because the set
        // shares its interpolator.
        animationSet.setInterpolator(new DecelerateInterpolator());
        // startAnimation is called before the view is attached; the animation runs once the view
        // is drawn after setContentView.
        fullDescriptionText.startAnimation(animationSet);

        Button closeButton = createActionButton(decodeString(404, 410, -17259), true);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full-width params without weight override the half-row params that createActionButton
        // set.
        closeButton.setLayoutParams(buttonParams);
        closeButton.setOnClickListener(v -> showMainView());
        rootLayout.addView(closeButton);
        setContentView(rootLayout);
    }
    /**
     * Builds one 75 dp tall app row: a white rounded icon with an optional round badge at its
     * top-start corner, a "get" style button pinned to the end, and a title and subtitle stack
     * placed between them. The icon block and button receive generated ids so the text block can
     * be positioned relative to both.
     */
    private View createAppItem(AppInfo appInfo) {
        RelativeLayout itemLayout = new RelativeLayout(getContext());
        itemLayout.setPadding((int) dpToPx(12), (int) dpToPx(12), (int) dpToPx(12), (int) dpToPx(12));
        // Stroke width 0 means no border is drawn even though a stroke colour is passed.
        itemLayout.setBackground(createShapeDrawable(INNER_BOX_COLOR, 10, 0, DIALOG_STROKE_COLOR));
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The fixed height replaces WRAP_CONTENT, so every row is exactly 75 dp tall whatever its
        // content.
        itemParams.height = (int) dpToPx(75);
        itemParams.setMargins(0, 0, 0, (int) dpToPx(12));
        itemLayout.setLayoutParams(itemParams);
        RelativeLayout iconAndBadgeLayout = new RelativeLayout(getContext());
        // A generated id is required because the text block's END_OF rule refers to this view by
        // id.
        iconAndBadgeLayout.setId(View.generateViewId());
        // The icon name comes from AppInfo, so a missing asset only leaves the icon blank.
        ImageView iconImageView = createImageView(appInfo.iconName, 50, 50, 12);
        // Replaces the transparent background createImageView set, so the icon sits on a white
        // rounded square with 6 dp of padding around the image.
        iconImageView.setBackground(createShapeDrawable(Color.WHITE, 12, 0, 0));
        iconImageView.setPadding((int) dpToPx(6), (int) dpToPx(6), (int) dpToPx(6), (int) dpToPx(6));
        // These RelativeLayout params override the LinearLayout params createImageView attached.
        iconAndBadgeLayout.addView(iconImageView, new RelativeLayout.LayoutParams((int) dpToPx(50), (int) dpToPx(50)));
        // A null badgeText skips the badge entirely; the shown list always supplies one.
        if (appInfo.badgeText != null) {
            TextView badgeTextView = new TextView(getContext());
            badgeTextView.setText(appInfo.badgeText);
            badgeTextView.setTextColor(TEXT_COLOR_PRIMARY);
            badgeTextView.setTextSize(10);
            badgeTextView.setGravity(Gravity.CENTER);
            // A 100 dp corner radius on an 18 dp square rounds it fully into a circle, outlined
            // with a 2 dp opaque black stroke.
            badgeTextView.setBackground(createShapeDrawable(BADGE_COLOR, 100, 2, 0xFF000000));

            RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams((int) dpToPx(18), (int) dpToPx(18));
            // Top and start alignment put the badge over the icon's top-start corner, overlapping
            // it, because RelativeLayout children stack.
            badgeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            badgeParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            badgeTextView.setLayoutParams(badgeParams);
            iconAndBadgeLayout.addView(badgeTextView);
        }
        itemLayout.addView(iconAndBadgeLayout);
        TextView getNowButton = new TextView(getContext());
        // Needs its own id for the text block's START_OF rule, which keeps titles from running
        // under the button.
        getNowButton.setId(View.generateViewId());
        getNowButton.setText(decodeString(114, 122, -29521));
        getNowButton.setGravity(Gravity.CENTER);
        getNowButton.setTextColor(TEXT_COLOR_SECONDARY);
        getNowButton.setTextSize(12);
        getNowButton.setTypeface(null, Typeface.BOLD);
        getNowButton.setPadding((int) dpToPx(18), (int) dpToPx(6), (int) dpToPx(18), (int) dpToPx(6));
        getNowButton.setBackground(createShapeDrawable(GET_NOW_BG_COLOR, 10, 0, 0));
        // Opens the row's url; the lambda captures this row's AppInfo.
        getNowButton.setOnClickListener(v -> openUrl(appInfo.url));
        RelativeLayout.LayoutParams getNowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        getNowParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        getNowParams.addRule(RelativeLayout.CENTER_VERTICAL);
        itemLayout.addView(getNowButton, getNowParams);
        LinearLayout appInfoLayout = new LinearLayout(getContext());
        appInfoLayout.setOrientation(LinearLayout.VERTICAL);
        TextView appTitleTextView = new TextView(getContext());
        appTitleTextView.setText(appInfo.title);
        appTitleTextView.setTextColor(TEXT_COLOR_PRIMARY);
        appTitleTextView.setTypeface(null, Typeface.BOLD);
        TextView appSubtitleTextView = new TextView(getContext());
        appSubtitleTextView.setText(appInfo.subtitle);
        appSubtitleTextView.setTextColor(TEXT_COLOR_SECONDARY);
        appInfoLayout.addView(appTitleTextView);
        appInfoLayout.addView(appSubtitleTextView);
        RelativeLayout.LayoutParams appInfoParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // END_OF and START_OF together confine the text block between the icon and the button,
        // with 12 dp margins on each side.
        appInfoParams.addRule(RelativeLayout.END_OF, iconAndBadgeLayout.getId());
        appInfoParams.addRule(RelativeLayout.START_OF, getNowButton.getId());
        appInfoParams.addRule(RelativeLayout.CENTER_VERTICAL);
        appInfoParams.setMarginStart((int) dpToPx(12));
        appInfoParams.setMarginEnd((int) dpToPx(12));
        itemLayout.addView(appInfoLayout, appInfoParams);

        // The row is added to the screen by its caller; this method only builds it.
        return itemLayout;
    }
    /**
     * Opens a link through an implicit Intent with a decoded action string; null or empty urls are
     * ignored, so nothing is launched for them.
     */
    private void openUrl(String url) {
        if (url != null && !url.isEmpty()) {
            Intent browserIntent = new Intent(decodeString(122, 148, 5686), Uri.parse(url));
            // Starts from the dialog's context and leaves the dialog open.
            getContext().startActivity(browserIntent);
        }
    }
    /**
     * Common root for all three screens: a vertical stack with 16 dp padding, requested at 320 dp
     * wide, drawn with 20 dp corners and a 4 dp stroke in DIALOG_STROKE_COLOR.
     */
    private LinearLayout createRootLayout() {
        LinearLayout rootLayout = new LinearLayout(getContext());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setPadding((int) dpToPx(16), (int) dpToPx(16), (int) dpToPx(16), (int) dpToPx(16));
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams((int) dpToPx(320), ViewGroup.LayoutParams.WRAP_CONTENT));
        rootLayout.setBackground(createShapeDrawable(DIALOG_BACKGROUND_COLOR, 20, 4, DIALOG_STROKE_COLOR));
        return rootLayout;
    }

    /**
     * Makes a bold, all-caps button with a vertical gradient background and LinearLayout params
     * that give it half of a two-button row. Callers that need a full-width button replace these
     * params afterward.
     */
    private Button createActionButton(String text, boolean isPrimary) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setTextColor(TEXT_COLOR_PRIMARY);
        button.setTypeface(null, Typeface.BOLD);
        button.setAllCaps(true);
        button.setPadding(0, (int) dpToPx(14), 0, (int) dpToPx(14));
        // A new drawable per button, so buttons never share one mutable background instance.
        button.setBackground(createButtonDrawable());

        // Zero width with weight 1 makes buttons in the same horizontal row share the available
        // width equally.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        // A primary button gets an 8 dp start margin only when its text equals one particular
        // decoded label; any other primary button gets no margin here.
        if (isPrimary && text.equals(decodeString(108, 114, -3278))) {
            buttonParams.setMarginStart((int) dpToPx(8));
        } else if (!isPrimary) {
            buttonParams.setMarginEnd((int) dpToPx(8));
        }
        button.setLayoutParams(buttonParams);
        return button;
    }

    /**
     * Creates an image view sized in dp, filled from an asset file, cropped to fill its bounds and
     * clipped to the rounded outline of its background.
     */
    private ImageView createImageView(String imageName, int width, int height, int cornerRadius) {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new LinearLayout.LayoutParams((int) dpToPx(width), (int) dpToPx(height)));
        imageView.setImageDrawable(loadDrawableFromAssets(imageName));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Clipping to outline uses the rounded background drawable's outline, so the image corners
        // follow cornerRadius.
        imageView.setClipToOutline(true);
        // The fill colour 0 is transparent and the 4 dp stroke uses colour 0, so the background
        // only supplies the rounded outline for clipping and draws nothing visible.
        imageView.setBackground(createShapeDrawable(0, cornerRadius, 4, 0));
        return imageView;
    }
    /**
     * Returns null when the asset cannot be opened; callers pass this straight to
     * setImageDrawable, which leaves the view without an image.
     */
    private Drawable loadDrawableFromAssets(String fileName) {
        try {
            InputStream ims = getContext().getAssets().open(fileName);
            // The second argument is the optional source name for the drawable; it is not needed
            // here.
            return Drawable.createFromStream(ims, null);
        } catch (IOException e) {
            return null;
        }
    }
    /**
     * Multiplies by the screen density factor, e.g. 16 dp at density 2.0 gives 32.0 px; callers
     * cast to int, which truncates, so 5 dp at 1.5 gives 7.5 and then 7.
     */
    private float dpToPx(int dp) {
        return dp * getContext().getResources().getDisplayMetrics().density;
    }
    /**
     * Builds a rounded rectangle with a solid fill; corner radius and stroke width are given in
     * dp. A zero or negative strokeWidth skips the border entirely, so strokeColor only matters
     * when the width is positive.
     */
    private Drawable createShapeDrawable(int color, int cornerRadius, int strokeWidth, int strokeColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        // A colour of 0 is fully transparent ARGB, which several callers use to get an
        // outline-only or invisible shape.
        shape.setColor(color);
        shape.setCornerRadius(dpToPx(cornerRadius));
        if (strokeWidth > 0) {
            shape.setStroke((int) dpToPx(strokeWidth), strokeColor);
        }
        return shape;
    }

    /**
     * A top-to-bottom gradient from BUTTON_GRADIENT_START to BUTTON_GRADIENT_END with 12 dp
     * corners; a new instance each call.
     */
    private Drawable createButtonDrawable() {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{BUTTON_GRADIENT_START, BUTTON_GRADIENT_END});
        drawable.setCornerRadius(dpToPx(12));
        return drawable;
    }
    /**
     * Shows the dialog only while a stored open count is below a stored limit, both read from a
     * private preferences file. The limit is stored as a string and parsed, with a one-character
     * decoded default; a stored value that is not an integer makes Integer.parseInt throw
     * NumberFormatException. Unlike showIfFirstTime, this dialog stays cancelable.
     */
    public static void api(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(decodeString(72, 83, 23535), Context.MODE_PRIVATE);
        // A missing count defaults to 0, so on a fresh install the check reduces to whether the
        // limit is above 0.
        int appOpenedCount = prefs.getInt(decodeString(83, 95, 23318), 0);
        int maxOpenLimit = Integer.parseInt(prefs.getString(decodeString(95, 107, 25141), decodeString(107, 108, 26354)));

        // With count 2 and limit 3 the dialog shows; once the count reaches 3 it no longer does.
        if (appOpenedCount < maxOpenLimit) {
            activity dialog = new activity(context);
            dialog.show();
        }
   }
    // XOR-decodes a slice of altStringData with the given key.
    private static String decodeAltString(int start, int end, int key) {
        // The output has end minus start characters; equal bounds give an empty string, end before
        // start throws NegativeArraySizeException, and an end past the table length throws
        // ArrayIndexOutOfBoundsException.
        char[] buffer = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // The XOR result is cast to char, keeping the low 16 bits, so negative table values
            // and negative keys still produce valid chars; e.g. a value of 5 with key 3 gives char
            // code 6.
            buffer[i] = (char) (altStringData[start + i] ^ key);
        }
        return new String(buffer);
    }
// XOR-decodes a slice of stringData with the given key.
private static String decodeString(int start, int end, int key) {
    // The same bounds rules as decodeAltString apply: equal bounds give an empty string, and
    // out-of-range bounds throw.
    char[] buffer = new char[end - start];
    for (int i = 0; i < end - start; i++) {
        // Each char is one table value XOR the key, truncated to 16 bits; e.g. a value of 10 with
        // key 12 gives char code 6.
        buffer[i] = (char) (stringData[start + i] ^ key);
    }
    return new String(buffer);
}
/**
 * Every dismissal, whichever screen or caller triggers it, increments a stored integer counter
 * after the dialog closes.
 */
@Override
public void dismiss() {
    // The dialog is closed first, so the preference write never delays the window going away.
    super.dismiss();
    SharedPreferences prefs = getContext().getSharedPreferences(decodeString(882, 893, -28196), Context.MODE_PRIVATE);
    String key = decodeString(893, 905, -28475);
    // A missing key reads as 0, so the first dismissal stores 1.
    int appOpenedCount = prefs.getInt(key, 0);
    // A plain int increment; after Integer.MAX_VALUE it would wrap to a negative value.
    appOpenedCount++;
    SharedPreferences.Editor editor = prefs.edit();
    editor.putInt(key, appOpenedCount);
    // apply writes asynchronously but updates the in-memory preferences at once, so a read in the
    // same process right after already sees the new count.
    editor.apply();
}
    /**
     * Plain holder for one row of the app list; createAppItem reads all five fields, and a null
     * badgeText means the row gets no badge.
     */
    private static class AppInfo {
        String iconName;
        String badgeText;
        String title;
        String subtitle;
        String url;

        /**
         * Stores the given references as they are, with no checks; a null iconName or url is
         * handled later by the asset loader or openUrl.
         */
        public AppInfo(String iconName, String badgeText, String title, String subtitle, String url) {
            this.iconName = iconName;
            this.badgeText = badgeText;
            this.title = title;
            this.subtitle = subtitle;
            this.url = url;
        }
    }
}
