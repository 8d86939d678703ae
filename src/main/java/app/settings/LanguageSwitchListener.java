/*
 * Changes the app language when the radio selection changes: the Hindi button selects "hi", and
 * any other checked id, including -1 when the group is cleared, selects "en".
 */
package app.settings;

import android.widget.RadioGroup;

import com.elsator.android.R;

public final class LanguageSwitchListener implements RadioGroup.OnCheckedChangeListener {
	
	public final SettingsAdapter presenter;
	
	public LanguageSwitchListener(SettingsAdapter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public final void onCheckedChanged(RadioGroup group, int id) {
		final LanguageSwitcher listener = presenter.listener;
		
		if(id == R.id.hindi) {
			listener.changeLanguage("hi");
		} else {
			listener.changeLanguage("en");
		}
	}
}
