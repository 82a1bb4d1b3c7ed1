/*
 * Tests RestorationRepository through its write and query calls. A Transaction runs deletes,
 * inserts and updates as one batch, and a failing step leaves nothing written. A repeated partner
 * id replaces the existing row, and queries read plain tables as well as a vehicle-to-dealer join.
 * The builder helpers fill only the ids and names the tests need, and partnerNames reads partners
 * back through PartnerQuery as id=name strings.
 */
package com.selvedex.restoration.repository;

import android.content.ContentValues;

import com.selvedex.restoration.model.Dealer;
import com.selvedex.restoration.model.Partner;
import com.selvedex.restoration.model.Vehicle;
import com.selvedex.restoration.repository.common.Criteria;
import com.selvedex.restoration.repository.common.Entity;
import com.selvedex.restoration.repository.common.Repository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class RestorationRepositoryTest
{
    private RestorationRepository mRepository;

    @Before
    public void setUp()
    {
        mRepository = new RestorationRepository(RuntimeEnvironment.getApplication());
    }

    private static Partner partner(long id, String name)
    {
        Partner partner = new Partner();
        partner.partnerId = id;
        partner.name = name;
        return partner;
    }

    private static Dealer dealer(long dealerId, long partnerId)
    {
        Dealer dealer = new Dealer();
        dealer.dealerId = dealerId;
        dealer.partnerId = partnerId;
        return dealer;
    }

    private static Vehicle vehicle(long id, long dealerId)
    {
        Vehicle vehicle = new Vehicle();
        vehicle.vehicleId = id;
        vehicle.vehicleDealerId = dealerId;
        return vehicle;
    }

    private List<String> partnerNames()
    {
        List<String> names = new ArrayList<>();
        for (Partner partner : new PartnerQuery().run(mRepository))
        {
            names.add(partner.partnerId + "=" + partner.name);
        }
        return names;
    }

    @Test
    public void transactionReplacesRowsAndQueriesReadTablesAndJoins()
    {
        // This row is inserted outside the transaction and must be gone afterwards, which shows
        // that delete("partners") with no criteria empties the table.
        mRepository.insert(partner(9, "Old"));
        new Repository.Transaction(mRepository)
                .delete("partners")
                .insert(new Partner[] {partner(2, "Bravo"), partner(1, "Alpha")})
                .insert(new Dealer[] {dealer(11, 1), dealer(21, 2)})
                .insert(new Vehicle[] {vehicle(100, 11), vehicle(101, 21), vehicle(102, 21)})
                .apply();

        // PartnerQuery orders by name.
        assertEquals(Arrays.asList("1=Alpha", "2=Bravo"), partnerNames());

        VehicleQuery query = new VehicleQuery();
        query.setPartnerId(2);
        List<Vehicle> vehicles = query.run(mRepository);
        assertEquals(2, vehicles.size());
        // The vehicles set no partner id of their own. vehiclePartnerId 2 comes from dealer 21,
        // which both vehicles name, so VehicleQuery joins vehicles to dealers.
        assertEquals(2, vehicles.get(0).vehiclePartnerId);

        // Criteria values are strings even for numeric columns. Deleting dealer 21's vehicles
        // leaves only vehicle 100.
        new Repository.Transaction(mRepository).delete("vehicles", Criteria.equals("vehicle_dealer_id", "21")).apply();
        // A partner id of 0 drops the partner condition, so the query now returns every vehicle.
        query.setPartnerId(0);
        List<Vehicle> left = query.run(mRepository);
        assertEquals(1, left.size());
        assertEquals(100, left.get(0).vehicleId);
    }

    @Test
    public void uniqueKeyReplacesAndUpdateAndBulkInsertWrite()
    {
        mRepository.insert(partner(1, "Alpha"));
        // Partner id 1 is inserted again, and the second insert replaces the first row instead of
        // adding one, which gives the single 1=Alpha Motors entry.
        mRepository.insert(partner(1, "Alpha Motors"));
        mRepository.bulkInsert(Arrays.asList(partner(2, "Bravo"), partner(3, "Charlie")));
        new Repository.Transaction(mRepository).update(partner(3, "Delta"), Criteria.equals("partner_id", "3")).apply();

        assertEquals(Arrays.asList("1=Alpha Motors", "2=Bravo", "3=Delta"), partnerNames());
    }

    @Test
    public void failedBatchKeepsNothing()
    {
        Entity broken = new Entity()
        {
            @Override
            public ContentValues toContentValues()
            {
                ContentValues values = new ContentValues();
                values.put("name", "x");
                return values;
            }

            @Override
            public String getTableName()
            {
                return "no_such_table";
            }
        };
        // broken writes to a table that does not exist, so apply returns false. The partner
        // inserted earlier in the same batch is not kept either.
        assertFalse(new Repository.Transaction(mRepository).insert(partner(1, "Alpha")).insert(broken).apply());
        assertEquals(0, new PartnerQuery().run(mRepository).size());
    }
}
