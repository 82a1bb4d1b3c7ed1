package com.selvedex.restoration.network;

/**
 * Contract for executing a NetworkRequest, with failures reported as NetworkException.
 */
public interface NetworkManagerInterface
{
    public void executeRequest(NetworkRequest request) throws NetworkException;
}
