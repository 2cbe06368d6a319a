-- Bill particulars for the sample viewer: load with psql -d hospital -f src/TbFinalBillPerticularDetails.sql
create table TbBillPerticular (
    YearName text,
    RegNo text,
    BillType text,
    BillNo text,
    Perticular text,
    Qty integer,
    Rate numeric(12, 2),
    Amount numeric(12, 2)
);

insert into TbBillPerticular values
('2018', 'RN-257', '1', '341', 'Admission Fee', 1, 500.00, 500.00),
('2018', 'RN-257', '1', '341', 'Cabin Rent', 3, 1500.00, 4500.00),
('2018', 'RN-257', '1', '341', 'Doctor Visit', 2, 800.00, 1600.00),
('2018', 'RN-257', '1', '341', 'Medicine', 1, 1250.50, 1250.50),
('2018', 'RN-310', '1', '342', 'Admission Fee', 1, 500.00, 500.00);

-- the particulars of one bill: year, registration no, bill type, bill no
create function TbFinalBillPerticularDetails(text, text, text, text)
returns setof TbBillPerticular as $$
    select * from TbBillPerticular
    where YearName = $1 and RegNo = $2 and BillType = $3 and BillNo = $4
$$ language sql;
