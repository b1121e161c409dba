package cn.com.talvevo.mctk.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.briravel.zgt.R;

public class MainactivityTest extends Activity {

	private Button insert;
	private Button sign;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.array.lunar_first_of_month);

		// findViewById searches only the view set by setContentView, so both button lookups must
		// come after it.
		insert=(Button) findViewById(cj.mobile.R.drawable.abc_list_focused_holo);
		sign=(Button) findViewById(cj.mobile.R.drawable.abc_list_longpressed_holo);
	}

}
