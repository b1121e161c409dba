/*
 * Activity that inflates the test layout and keeps references to its insert and sign buttons,
 * without attaching any click handlers to them.
 */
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
		setContentView(R.layout.activity_mctk_test);

		insert=(Button) findViewById(R.id.insert);
		sign=(Button) findViewById(R.id.sign);
	}

}
