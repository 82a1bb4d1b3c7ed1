package com.selvedex.restoration.network;

/**
 * Checked exception that carries, as its cause, whatever failure interrupted a network request.
 */
public class NetworkException extends Exception
{
    private static final long serialVersionUID = -8353721548857366370L;

    public NetworkException(Throwable cause)
    {
        super(cause);
    }
}
