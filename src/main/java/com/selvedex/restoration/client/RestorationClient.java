package com.selvedex.restoration.client;

import android.util.Log;

import com.selvedex.restoration.file.FileProviderInterface;
import com.selvedex.restoration.model.AppConfig;
import com.selvedex.restoration.model.Department;
import com.selvedex.restoration.model.LocalAppConfig;
import com.selvedex.restoration.model.Partner;
import com.selvedex.restoration.model.Vehicle;
import com.selvedex.restoration.network.NetworkException;
import com.selvedex.restoration.network.NetworkManagerInterface;
import com.selvedex.restoration.network.NetworkRequest;
import com.selvedex.restoration.repository.RestorationRepository;
import com.selvedex.restoration.repository.common.Criteria;
import com.selvedex.restoration.repository.common.Repository;
import com.selvedex.restoration.storage.KeyValueStorage;

import java.io.IOException;
import java.io.InputStream;

@SuppressWarnings("SpellCheckingInspection")
public final class RestorationClient {

    /**
     * Base URL shared by all request classes; when the system property restoration.api.url is set,
     * its value replaces the built-in default.
     */
    public static final String API_BASE_URL = System.getProperty("restoration.api.url", "http://api.dealerapp.example/api/m1/v1/");
    public static final long API_DEFAULT_USER_ID = 0;

    /**
     * Asset opened by loadLocalAppConfig; if opening or reading it throws IOException, the method
     * logs and returns false.
     */
    private static final String LOCAL_APP_CONFIG_ASSET_FILE_NAME = "Config.json";

    private NetworkManagerInterface mNetwork;
    private RestorationRepository mRepository;

    public RestorationClient(NetworkManagerInterface network, RestorationRepository repository) {
        mNetwork = network;
        mRepository = repository;
    }

    /**
     * Parses the bundled config, closes the stream, then saves appId and gcmSenderId into
     * key-value storage.
     */
    public boolean loadLocalAppConfig(LocalAppConfigParser parser, FileProviderInterface fileProvider, KeyValueStorage keyValueStorage) {
        try {
            InputStream inputStream = fileProvider.openAssetFile(LOCAL_APP_CONFIG_ASSET_FILE_NAME);
            LocalAppConfig appConfig = parser.parseJson(inputStream);
            inputStream.close();

            keyValueStorage.saveAppId(appConfig.appId);
            keyValueStorage.saveGcmSenderId(appConfig.gcmSenderId);

            return true;
        } catch (IOException e) {
            Log.e("restoration", "load config error, " + LOCAL_APP_CONFIG_ASSET_FILE_NAME + " must exist in assets directory", e);
        }

        return false;
    }

    /**
     * On success stores the API key and user id, saves a partner id only when exactly one partner
     * came back, then replaces the dealers of every partner in one transaction. For example, two
     * partners with three dealers each save no partner id and queue six dealer inserts.
     */
    public boolean validateUser(ValidateUserRequest validateUserRequest, KeyValueStorage keyValueStorage) {

        if (executeNetworkRequest(validateUserRequest)) {
            ValidateUserResponse response = validateUserRequest.getResponse();

            keyValueStorage.saveApiKey(response.apiKey);
            keyValueStorage.saveUserId(response.userId);

            Partner[] partners = response.getPartners();

            // With several partners there is no single one to pick, so savePartnerId is not called
            // and the stored value is left as it was.
            if (partners.length == 1) {
                keyValueStorage.savePartnerId(partners[0].partnerId);
            }
            
            Repository.Transaction transaction = new Repository.Transaction(mRepository);

            // The delete is queued before the inserts, so after apply the table holds only the
            // dealers from this response.
            transaction.delete("dealers");

            for (Partner partner:partners) {
                transaction.insert(partner.dealers);
            }

            return transaction.apply();
        }

        return false;
    }

    /**
     * Replaces partners, departments and hours_entries in one transaction with the fetched
     * partners, each partner's departments and each department's hours.
     */
    public boolean fetchPartnerDetail(PartnerDetailRequest partnerDetailRequest) {

        if (executeNetworkRequest(partnerDetailRequest)) {
            Partner[] partners = partnerDetailRequest.getPartners();

            Repository.Transaction transaction = new Repository.Transaction(mRepository)
                    .delete("partners")
                    .delete("departments")
                    .delete("hours_entries")
                    .insert(partners);

            // Departments and hours are nested inside each partner, so they are queued one level
            // at a time after the partners themselves.
            for (Partner partner:partners) {
                transaction.insert(partner.departments);

                for (Department department:partner.departments) {
                    transaction.insert(department.hours);
                }
            }

            return transaction.apply();
        }

        return false;
    }

    /**
     * Clears the four config tables and refills them from the single AppConfig plus its images,
     * menu items and panels, returning the transaction's result.
     */
    public boolean fetchAppConfig(AppConfigRequest request) {
        if (executeNetworkRequest(request)) {
            AppConfig appConfig = request.getAppConfig();

            Repository.Transaction transaction = new Repository.Transaction(mRepository)
                    .delete("app_config")
                    .delete("app_images")
                    .delete("panels")
                    .delete("menu_items")
                    .insert(appConfig)
                    .insert(appConfig.images)
                    .insert(appConfig.menuItems)
                    .insert(appConfig.panels);

            return transaction.apply();
        }

        return false;
    }

    /**
     * Clears vehicles and their image and listing value tables, then queues the fetched vehicle
     * array as the only insert.
     */
    public boolean fetchVehicleListings(VehicleListingRequest listingRequest) {

        if (executeNetworkRequest(listingRequest)) {
            Vehicle[] vehicles = listingRequest.getVehicles();

            Repository.Transaction transaction = new Repository.Transaction(mRepository)
                    .delete("vehicles")
                    .delete("vehicle_images")
                    .delete("vehicle_listing_values")
                    .insert(vehicles);

            return transaction.apply();
        }

        return false;
    }

    /**
     * Refreshes a single vehicle. The vehicle is inserted, only the image and listing value rows
     * with its id are deleted, and then its fresh images and listing values are inserted.
     */
    public boolean fetchVehicleDetail(VehicleDetailRequest vehicleDetailRequest) {

        if (executeNetworkRequest(vehicleDetailRequest)) {
            Vehicle vehicle = vehicleDetailRequest.getVehicle();

            // A null vehicle skips the database, but the method still returns true because the
            // network request itself succeeded.
            if (vehicle != null) {
                String vehicleId = Long.toString(vehicle.vehicleId);

                Repository.Transaction transaction = new Repository.Transaction(mRepository)
                        .insert(vehicle)
                        .delete("vehicle_images",
                                Criteria.equals("vehicle_image_vehicle_id", vehicleId))
                        .delete("vehicle_listing_values",
                                Criteria.equals("vehicle_listing_value_vehicle_id", vehicleId))
                        .insert(vehicle.images)
                        .insert(vehicle.listingValues);

                return transaction.apply();
            }

            return true;
        }

        return false;
    }

    /**
     * Returns true exactly when the request runs without a NetworkException; nothing is stored
     * locally.
     */
    public boolean submitUserFeedback(UserFeedbackRequest userFeedbackRequest) {
        if (executeNetworkRequest(userFeedbackRequest)) {
            return true;
        }

        return false;
    }

    /**
     * After a successful submission, saves the appointment the request was built with. The result
     * of apply is not checked, so the return value reflects only the network call.
     */
    public boolean submitUserServiceAppt(UserServiceApptRequest serviceApptRequest) {
        if (executeNetworkRequest(serviceApptRequest)) {
            Repository.Transaction transaction = new Repository.Transaction(mRepository)
                    .insert(serviceApptRequest.getServiceAppt());

            transaction.apply();

            return true;
        }

        return false;
    }

    public boolean submitUserSalesLead(UserSalesLeadRequest salesLeadRequest) {
        if (executeNetworkRequest(salesLeadRequest)) {
            return true;
        }

        return false;
    }

    public boolean registerDevice(RegisterDeviceRequest deviceRequest) {
        return executeNetworkRequest(deviceRequest);
    }

    /**
     * Each sync method runs its request through here first and reads results from the request
     * object only when this returns true; a NetworkException is logged and becomes false.
     */
    private boolean executeNetworkRequest(NetworkRequest networkRequest) {
        try {
            mNetwork.executeRequest(networkRequest);
            
            return true;
        } catch (NetworkException e) {
            Log.e("restoration", "network error", e);
        }

        return false;
    }
}
