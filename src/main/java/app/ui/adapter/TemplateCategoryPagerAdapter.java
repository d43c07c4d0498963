/*
 * Holds ViewPager2 page fragments paired with template categories kept in sorted order: asset
 * categories first, in the order they were added, then cloud categories by ascending position
 * field. addFragment keeps the two lists aligned by sorting after each insert and placing the
 * fragment at the index where its category landed, so getPageTitle(i) names the page
 * createFragment(i) returns. createFragment returns the stored fragment instead of building a new
 * one.
 */
package app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.solvenor.postermaker.model.template.AssetTemplateCategory;
import com.solvenor.postermaker.model.template.CloudTemplateCategory;
import com.solvenor.postermaker.model.template.TemplateCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TemplateCategoryPagerAdapter extends FragmentStateAdapter {
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<TemplateCategory> categories = new ArrayList<>();

    public TemplateCategoryPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public void addFragment(Fragment fragment, TemplateCategory category) {
        categories.add(category);
        // For example, with [asset A, cloud at 2], adding cloud at 1 sorts to [A, cloud 1, cloud
        // 2], and the fragment goes to index 1.
        Collections.sort(categories, new CategoryComparator());
        // indexOf matches by equals and returns the first match. Because the sort is stable, a new
        // cloud category with the same position as an existing one lands after it.
        int position = categories.indexOf(category);
        fragments.add(position, fragment);
    }

    public String getPageTitle(int position) {
        // The category at each index belongs to the fragment at the same index.
        return categories.get(position).title;
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    public class CategoryComparator implements Comparator<TemplateCategory> {
        @Override
        public int compare(TemplateCategory category1, TemplateCategory category2) {
            if (category1 instanceof AssetTemplateCategory) {
                // Two asset categories compare equal, so the stable sort keeps their insertion order.
                return category2 instanceof AssetTemplateCategory ? 0 : -1;
            } else if (category2 instanceof AssetTemplateCategory) {
                return 1;
            } else {
                // Every category that is not an AssetTemplateCategory must be a
                // CloudTemplateCategory, or these casts throw ClassCastException.
                CloudTemplateCategory cloudTemplateCategory1 = (CloudTemplateCategory) category1;
                CloudTemplateCategory cloudTemplateCategory2 = (CloudTemplateCategory) category2;
                // A lower position sorts first; equal positions compare as 0 and keep the order
                // they were added in.
                if (cloudTemplateCategory1.position < cloudTemplateCategory2.position) {
                    return -1;
                } else if (cloudTemplateCategory1.position == cloudTemplateCategory2.position) {
                    return 0;
                } else {
                    return 1;
                }
            }
        }
    }
}
