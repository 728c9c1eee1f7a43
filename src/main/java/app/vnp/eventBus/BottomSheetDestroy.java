/*
 * Holds one string, set by the constructor and readable or replaceable through the getter and
 * setter, though the field is also public.
 */
package app.vnp.eventBus;

public class BottomSheetDestroy {
    public String detroySheet;

    public String getDetroySheet() {
        return detroySheet;
    }

    public void setDetroySheet(String detroySheet) {
        this.detroySheet = detroySheet;
    }

    public  BottomSheetDestroy(String detroySheet){
        this.detroySheet = detroySheet;
    }

}
