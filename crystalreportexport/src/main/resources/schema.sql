-- Crystal report export configs: load with psql -d crystalreport -f schema.sql
create table crystal_report_config (
    doc_entry integer primary key,
    file_path varchar(254),
    sql text not null,
    company_code varchar(50)
);

create table crystal_report_export_param_config (
    doc_entry integer not null references crystal_report_config (doc_entry),
    line_id integer not null,
    parameter_name varchar(100) not null,
    primary key (doc_entry, line_id)
);

-- sample config 1: lists the configs of the company given as {companyCode}
insert into crystal_report_config (doc_entry, file_path, sql, company_code) values
(1, 'payroll-edf.rpt',
 'select doc_entry, company_code, file_path from crystal_report_config where company_code = ''{companyCode}''',
 'DEMO');
insert into crystal_report_export_param_config (doc_entry, line_id, parameter_name) values
(1, 1, 'companyCode');
