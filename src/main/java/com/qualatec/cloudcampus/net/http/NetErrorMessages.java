package com.qualatec.cloudcampus.net.http;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.qualatec.cloudcampus.R;

/**
 * Turns a network error object into a localized message for display. The checks run in a fixed
 * order: timeouts first, then connection errors, then server and auth failures, whose message
 * depends on the HTTP status. Anything else, null or non-Volley objects included, gets the generic
 * message.
 */
public class NetErrorMessages {

    public static String getErrorMessage(Object error, Context context) {
        String errorMessage;
        if (error instanceof TimeoutError) {
            errorMessage = context.getResources().getString(R.string.error_net_timeout);
        } else if (isNetworkError(error)) {
            errorMessage = context.getResources().getString(R.string.error_net);
        } else if (isServerError(error)) {
            // Only ServerError or AuthFailureError get here, both VolleyError subclasses, and that
            // is what lets messageForVolleyError cast to VolleyError.
            errorMessage = messageForVolleyError(error, context);
        } else {
            errorMessage = context.getResources().getString(R.string.error_net_normal);
        }
        return errorMessage;

    }


    private static boolean isNetworkError(Object error) {
        return (error instanceof NetworkError)
                || (error instanceof NoConnectionError);
    }

    private static boolean isServerError(Object error) {
        return (error instanceof ServerError)
                || (error instanceof AuthFailureError);
    }

    private static String messageForVolleyError(Object error, Context context) {
        String message;
        VolleyError volleyError = (VolleyError) error;
        NetworkResponse networkResponse = volleyError.networkResponse;
        if (networkResponse != null) {
            // For status 401, 404 and 422 the error's own message is shown; any other status, or
            // no response at all, gives the generic message.
            switch (networkResponse.statusCode) {
                case 401:
                    message = volleyError.getMessage();
                    break;
                case 404:
                    message = volleyError.getMessage();
                    break;
                case 422:
                    message = volleyError.getMessage();
                    break;
                default:
                    message = context.getResources().getString(R.string.error_net_normal);
            }
        } else {
            message = context.getResources().getString(R.string.error_net_normal);
        }
        return message;
    }

}
