package com.hl.quadetia;

import android.app.Activity;

/**
 * The special-line search that PipeLineCargoListFragment opens for lay_search; its caller passes
 * nothing and reads no answer.
 */
public class SearchingPipelineDialogActivty extends Activity {
}
