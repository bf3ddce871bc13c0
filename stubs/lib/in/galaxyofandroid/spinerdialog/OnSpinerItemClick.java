// Stand-in for in.galaxyofandroid.spinerdialog.OnSpinerItemClick (SpinnerDialog library, not served by
// any registry here). Not the real library: written from this app's callers.
package in.galaxyofandroid.spinerdialog;

public interface OnSpinerItemClick {
    /** item: the picked text; position: its index in the list the dialog was built with. */
    void onClick(String item, int position);
}
