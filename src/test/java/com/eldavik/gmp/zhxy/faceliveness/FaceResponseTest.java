/*
 * Checks that the face-comparison answers EC2002Response and EC2003Response come back intact after
 * being put in an Intent as Serializable extras and sent through a Parcel. This is the same path
 * an Intent takes when it crosses between processes.
 */
package com.eldavik.gmp.zhxy.faceliveness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaceResponseTest {

    /**
     * Writes the intent into a fresh Parcel and reads a new Intent from it. Rewinding to position
     * 0 is needed first, or createFromParcel would start reading at the end. The parcel is
     * recycled once the copy exists.
     */
    private static Intent throughParcel(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void faceCompareAnswersComeBackWholeFromAnIntent() {
        EC2002Response compare = new EC2002Response();
        compare.TXCODE = "EC2002";
        compare.StrUsInd_1 = "1";
        compare.SUCCESS = true;
        EC2003Response failed = new EC2003Response();
        failed.ERRORCODE = "E01";
        failed.FalRs_Cmnt = "face not matched";

        Intent back = throughParcel(new Intent().putExtra("ec2002", compare).putExtra("ec2003", failed));
        EC2002Response compareBack = (EC2002Response) back.getSerializableExtra("ec2002");
        EC2003Response failedBack = (EC2003Response) back.getSerializableExtra("ec2003");
        // assertNotSame shows the extras were rebuilt by deserialization and are not the same
        // references handed back, so the field checks below test real round-tripping.
        assertNotSame(compare, compareBack);
        assertEquals("EC2002", compareBack.TXCODE);
        assertEquals("1", compareBack.StrUsInd_1);
        assertTrue(compareBack.SUCCESS);
        assertEquals("E01", failedBack.ERRORCODE);
        assertEquals("face not matched", failedBack.FalRs_Cmnt);
    }
}
