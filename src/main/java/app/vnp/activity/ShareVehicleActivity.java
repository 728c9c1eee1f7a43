/*
 * Switches between a single-vehicle and a multiple-vehicle sharing fragment inside a two-page
 * NonSwipeableViewPager, with page changes coming from taps on two text labels. Both fragments are
 * created once in onCreate and handed out by the inner adapter by position, 0 for single and 1 for
 * multiple. Each label tap restyles both labels and then moves the pager to the matching page. The
 * installed version name is shown with a "v" prefix, and back closes the screen and reopens
 * MainActivity on its tools section.
 */
package app.vnp.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.vnp.R;
import app.vnp.fragments.ShareMultipleVehicleFragment;
import app.vnp.fragments.ShareSingleVehicleFragment;
import app.vnp.helper.NonSwipeableViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class ShareVehicleActivity extends AppCompatActivity {

  @BindView(R.id.viewpager_shareVehicle)
  NonSwipeableViewPager mViewPager;
  @BindView(R.id.text_singleVehicle)
  TextView text_singleVehicle;
  @BindView(R.id.text_multipleVehicles)
  TextView text_multipleVehicles;
  @BindView(R.id.text_appVersion)
  TextView appVersion;

  /**
   * Kept as fields so the adapter's getItem hands out these same instances whenever it is asked
   * for a page.
   */
  ShareMultipleVehicleFragment shareMultipleVehicleFragment;
  ShareSingleVehicleFragment shareSingleVehicleFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_share_vehicle);
    ButterKnife.bind(this);

    shareMultipleVehicleFragment = new ShareMultipleVehicleFragment();
    shareSingleVehicleFragment = new ShareSingleVehicleFragment();

    FragmentManager fm = getSupportFragmentManager();
    MyAdapter adapter = new MyAdapter(fm);
    mViewPager.setAdapter(adapter);

    // Reads the version name from PackageManager and writes it to appVersion after binding.
    showPackageVersion();
  }

  private void showPackageVersion() {
    try {
      PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
      String version = pInfo.versionName;
      // For a versionName of "2.3" the label reads "v2.3"; if the package lookup throws, the label
      // keeps its layout text.
      appVersion.setText("v" + version);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
  }

  @OnClick(R.id.text_singleVehicle)
  public void onClickShareSingleVehicle() {
    setUpViewForSingleVehicle();
  }

  private void setUpViewForSingleVehicle() {
    uiChangesForSingleVehicle();
    mViewPager.setCurrentItem(0);
  }

  /**
   * The selected label gets the gradient background and primary colour, while the other becomes
   * transparent with the secondary colour. uiChangesForMultipleVehicles is the mirror image, so a
   * style change must be made in both.
   */
  private void uiChangesForSingleVehicle() {
    text_singleVehicle.setBackgroundResource(R.drawable.bg_rounded_default_gradient);
    text_singleVehicle.setTextColor(getResources().getColor(R.color.primary_color));
    text_multipleVehicles.setBackgroundColor(Color.TRANSPARENT);
    text_multipleVehicles.setTextColor(getResources().getColor(R.color.secondary_color));
  }

  @OnClick(R.id.text_multipleVehicles)
  public void onClickShareMultipleVehicle() {
    setUpViewForMultipleVehicles();
  }

  private void setUpViewForMultipleVehicles() {
    uiChangesForMultipleVehicles();
    mViewPager.setCurrentItem(1);
  }

  private void uiChangesForMultipleVehicles() {
    text_multipleVehicles.setTextColor(getResources().getColor(R.color.primary_color));
    text_singleVehicle.setTextColor(getResources().getColor(R.color.secondary_color));
    text_multipleVehicles.setBackgroundResource(R.drawable.bg_rounded_default_gradient);
    text_singleVehicle.setBackgroundColor(Color.TRANSPARENT);
  }

  /**
   * finish() runs before MainActivity is started; back does not call super.onBackPressed, so this
   * method alone closes the screen.
   */
  private void moveToMainActivity() {
    finish();
    Intent intent = new Intent(ShareVehicleActivity.this, MainActivity.class);
    intent.putExtra("fragmentFlag", "tools");
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }

  @Override
  public void onBackPressed() {
    moveToMainActivity();
  }

  /**
   * Serves exactly two pages from the prebuilt fragments and tracks which of them the pager
   * currently has instantiated.
   */
  private class MyAdapter extends FragmentStatePagerAdapter {

    /**
     * Position-to-fragment map filled in instantiateItem and cleared per position in destroyItem.
     */
    private SparseArray<Fragment> registeredFragments = new SparseArray<>();

    MyAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      // Any position other than 0 or 1 yields null; getCount keeps the pager to those two.
      Fragment flag = null;
      if (position == 0) {
        flag = shareSingleVehicleFragment;
      }
      if (position == 1) {
        flag = shareMultipleVehicleFragment;
      }
      return flag;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // super may return a fragment the adapter already holds instead of calling getItem, so the
      // map records whatever super returned.
      Fragment fragment = (Fragment) super.instantiateItem(container, position);
      registeredFragments.put(position, fragment);
      return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      registeredFragments.remove(position);
      super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
      return 2;
    }
  }

}
