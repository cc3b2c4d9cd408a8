// Stand-in for the StartApp ad base type (StartApp SDK), which is not available here.
package com.startapp.android.publish;

public class Ad {
}
