/*
 * Binds the views of a point-of-interest creation screen into fields of CreateNewPoiActivity and
 * sends taps on four of them to its handler methods, using ButterKnife. The constructor finds each
 * view by id under a root view, casts it to the declared type and stores it on the target. For
 * each clickable view it also keeps its own reference, so that unbind can detach the listener
 * later. unbind clears everything and may succeed only once; a second call throws because the
 * target reference is already null.
 */
package app.vnp.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreateNewPoiActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null here marks the bindings as already cleared.
     */
    private CreateNewPoiActivity target;

    /**
     * Kept apart from the activity's fields so unbind can still reach the views and remove their
     * click listeners after those fields are nulled.
     */
    private View txtGoogleAddressView;
    private View spPoiTypeView;
    private View btnSaveAddressView;
    private View imgAddView;

    public CreateNewPoiActivity_ViewBinding(CreateNewPoiActivity target) {
        // Searches the whole window's decor view, so the activity must have set its content view
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CreateNewPoiActivity_ViewBinding(final CreateNewPoiActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and this description string goes into that
        // error so it names both the field and the handler that needed the view.
        view = Utils.findRequiredView(source, R.id.txt_google_address, "field 'txt_google_address' and method 'onClickGoogleAddress'");
        target.txt_google_address = Utils.castView(view, R.id.txt_google_address, "field 'txt_google_address'", AppCompatTextView.class);
        txtGoogleAddressView = view;
        // The debouncing listener drops a repeat click that arrives before the main thread
        // re-enables it, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGoogleAddress();
            }
        });
        // These views take no clicks, so each is found and cast in one step and no extra reference
        // is kept.
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", AppCompatEditText.class);
        target.txt_description = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txt_description'", AppCompatEditText.class);
        target.img_locationMarker = Utils.findRequiredViewAsType(source, R.id.img_locationMarker, "field 'img_locationMarker'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.sp_poiType, "field 'sp_poiType' and method 'clickSpinner'");
        // The same view is stored on the activity as a text view and also gets a click listener
        // that calls clickSpinner.
        target.sp_poiType = Utils.castView(view, R.id.sp_poiType, "field 'sp_poiType'", AppCompatTextView.class);
        spPoiTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSpinner();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_saveAddress, "field 'btn_saveAddress' and method 'onClickSavingAddress'");
        target.btn_saveAddress = Utils.castView(view, R.id.btn_saveAddress, "field 'btn_saveAddress'", AppCompatTextView.class);
        btnSaveAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSavingAddress();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgAdd, "field 'imgAdd' and method 'addImage'");
        target.imgAdd = Utils.castView(view, R.id.imgAdd, "field 'imgAdd'", ImageView.class);
        imgAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addImage();
            }
        });
    }

    @Override
    public void unbind() {
        CreateNewPoiActivity target = this.target;
        // Guards against a second unbind, which would otherwise hit the null view references
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the activity's view references lets the views be freed while the activity
        // object lives on.
        target.txt_google_address = null;
        target.txt_title = null;
        target.txt_description = null;
        target.img_locationMarker = null;
        target.sp_poiType = null;
        target.btn_saveAddress = null;
        target.imgAdd = null;

        // The anonymous listeners capture the activity, so they are removed from the views before
        // the references are dropped; otherwise the views would keep the activity reachable.
        txtGoogleAddressView.setOnClickListener(null);
        txtGoogleAddressView = null;
        spPoiTypeView.setOnClickListener(null);
        spPoiTypeView = null;
        btnSaveAddressView.setOnClickListener(null);
        btnSaveAddressView = null;
        imgAddView.setOnClickListener(null);
        imgAddView = null;
    }
}
